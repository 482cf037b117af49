/*
 * One kind of profile edit, each holding the value that updateProfile applies.
 */
package app.mypage.profile

import app.profile.Gender

sealed class ProfileItem {
  data class GenderItem(val value: Gender) : ProfileItem()
  data class AgeItem(val value: Int) : ProfileItem()
  data class ComicCategoryItem(val value: String) : ProfileItem()
}
