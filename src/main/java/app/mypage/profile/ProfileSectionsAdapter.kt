/*
 * Holds the gender, age and favorite-category sections in that display order, each with a header
 * row. ProfileLoadHandler later fills these sections. Item taps are routed to any item that
 * implements View.OnClickListener.
 */
package app.mypage.profile

import android.view.View
import com.galritec.R
import app.common.ResourceResolver
import com.xwray.groupie.GroupAdapter as ItemGroupAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import com.xwray.groupie.Section as ItemList

class ProfileSectionsAdapter(
    val resourceResolver: ResourceResolver,
    val viewModel: MyPageProfileViewModel,
) : ItemGroupAdapter<ItemViewHolder>() {

    val genderSection = ItemList().apply {
        setHeader(ProfileHeaderItem(resourceResolver.getString(R.string.gender)))
        // hide the section while it has no items
        setHideWhenEmpty(true)
    }
    val ageSection = ItemList().apply {
        setHeader(ProfileHeaderItem(resourceResolver.getString(R.string.age)))
        setHideWhenEmpty(true)
    }
    val favoriteCategorySection = ItemList().apply {
        setHeader(ProfileHeaderItem(resourceResolver.getString(R.string.favorite_comic_category)))
        setHideWhenEmpty(true)
    }

    init {
        super.addAll(
            listOf(
                genderSection,
                ageSection,
                favoriteCategorySection
            )
        )

        // Items that do not implement View.OnClickListener, such as headers, ignore taps.
        setOnItemClickListener { item, view -> (item as? View.OnClickListener)?.onClick(view) }
    }
}
