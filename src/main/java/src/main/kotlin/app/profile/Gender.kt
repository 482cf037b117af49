package app.profile

enum class Gender private constructor(private val value: String) {
    /**
     * 男性
     */
    MAN("man"),
    /**
     * 女性
     */
    WOMAN("woman"),
    /**
     * そのほか
     */
    OTHER("other"),
    /**
     * 回答しない
     */
    NOANSWER("no_answer");

    /**
     * Returns the lowercase string code, for example "no_answer" for NOANSWER, not a display text.
     */
    fun getLabel(): String {

        return value
    }

}
