package app.common

/**
 * Hash generator for the user API; implemented by com.galritec.util.HashGeneratorImpl.
 */
interface TextResolver {
    /** Hash of the app version and device id, sent on user creation. */
    fun get(): String

    /** Hash of the app version, device id and the given code, sent on linking. */
    fun generateHash(code: String): String
}
