/*
 * Turns a loaded Profile into the rows of the three profile sections. For gender, age and favorite
 * category, it maps every enum value to a row and checks the ones that match the profile. Each
 * Section.update diffs the new rows against the current ones.
 */
package app.mypage.profile

import app.profile.Gender
import com.galritec.data.entity.Profile
import com.galritec.ui.mypage.profile.MyPageProfileFragment
import labels.AgeGroup
import labels.ComicCategory
import labels.GenderLabel
import app.mypage.profile.ProfileItem.AgeItem
import app.mypage.profile.ProfileItem.ComicCategoryItem
import app.mypage.profile.ProfileItem.GenderItem

class ProfileLoadHandler(
    private val fragment: MyPageProfileFragment,
) : (Profile) -> Unit {
    override fun invoke(profile: Profile) {
        with(fragment) {

            // Inside this block, resourceResolver and viewModel refer to the adapter's properties,
            // because the innermost receiver wins over the fragment.
            with(sectionsAdapter) {

                val selectedGender = profile.gender
                genderSection.update(Gender.values()
                    .map { gender ->
                        RadioButtonItem(
                            uiModel = UiModel(
                                profileItem = GenderItem(gender),
                                title = resourceResolver.getString(
                                    GenderLabel.values().first { it.label == gender.getLabel() }.stringRes
                                ),
                                isChecked = gender == selectedGender
                            ),
                            viewModel = viewModel
                        )
                    }
                )

                val age = profile.age
                ageSection.update(AgeGroup.values().map {
                    RadioButtonItem(
                        uiModel = UiModel(
                            profileItem = AgeItem(it.justFiveYears()),
                            title = resourceResolver.getString(it.ageToStringResource()),
                            isChecked = it.justFiveYears() == age
                        ),
                        viewModel = viewModel
                    )
                })

                val favoriteCategories = profile.favoriteComicCategories
                favoriteCategorySection.update(ComicCategory.values()
                    .map {
                        CheckBoxItem(
                            uiModel = UiModel(
                                profileItem = ComicCategoryItem(it.name),
                                title = resourceResolver.getString(it.stringRes),
                                isChecked = favoriteCategories.contains(it.name)
                            ),
                            viewModel = viewModel
                        )
                    }
                )
            }
        }
    }
}
