/*
 * Lists the profile gender choices; @Json maps each constant to its JSON string for Moshi.
 */
package app.profile

import com.squareup.moshi.Json

enum class Gender private constructor(private val value: String) {
    /**
     * 男性
     */
    @Json(name = "man")
    MAN("man"),
    /**
     * 女性
     */
    @Json(name = "woman")
    WOMAN("woman"),
    /**
     * そのほか
     */
    @Json(name = "other")
    OTHER("other"),
    /**
     * 回答しない
     */
    @Json(name = "no_answer")
    NOANSWER("no_answer");

    /**
     * Returns that same JSON string, e.g. "no_answer" for NOANSWER, not a display text.
     */
    fun getLabel(): String {

        return value
    }

}
