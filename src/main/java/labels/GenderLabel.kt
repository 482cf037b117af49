/*
 * Both properties look up by one-based position, from WOMAN as 1 to NO_ANSWER as 4, so reordering
 * the constants changes every code and label.
 */
package labels

import app.ads.util.AdErrorHelper

/** The genders the profile offers (R8 unboxed this enum into AdErrorHelper's gender lookups). */
enum class GenderLabel {
    WOMAN, MAN, OTHER, NO_ANSWER;

    /** The API's code, as app.profile.Gender.label gives it (e.g. "no_answer"). */
    val label: String get() = AdErrorHelper.genderKey(ordinal + 1)

    val stringRes: Int get() = AdErrorHelper.getGenderStringRes(ordinal + 1)
}
