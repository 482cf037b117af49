/*
 * Three sign-in states: none, custom token, or email and password.
 */
package app.auth

enum class AuthSettings {
    /** ユーザー未ログイン **/
    NONE,

    /** カスタムトークンで認証されたユーザー **/
    CUSTOM_TOKEN,

    /** メールアドレスとパスワードで認証されたユーザー **/
    EMAIL;
}
