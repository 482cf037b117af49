/*
 * Pairs each age bracket with its first age and a string resource, so the profile can map a stored
 * number to a label.
 */
package labels

import com.galritec.R

/** The age brackets of the profile, five years each; the profile stores a bracket's first age (0: no answer). */
enum class AgeGroup(private val firstAge: Int, private val label: Int) {
    NO_ANSWER(0, R.string.age_no_answer),
    AGE_10(10, R.string.age_10),
    AGE_15(15, R.string.age_15),
    AGE_20(20, R.string.age_20),
    AGE_25(25, R.string.age_25),
    AGE_30(30, R.string.age_30),
    AGE_35(35, R.string.age_35),
    AGE_40(40, R.string.age_40),
    AGE_45(45, R.string.age_45),
    AGE_50(50, R.string.age_50);

    /**
     * Returns the stored number: AGE_25 gives 25 and NO_ANSWER gives 0.
     */
    fun justFiveYears(): Int = firstAge

    fun ageToStringResource(): Int = label
}
