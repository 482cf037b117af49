/*
 * Routes a click to one of thirteen actions picked by kind, which is fixed when the listener is
 * built, and casts target and payload to the types that branch expects. Most branches forward a
 * comic key, tag name or episode to a fragment's view model or to a view model directly. In kinds
 * 4, 5 and 8 the data arrives as target and the view model as payload. A kind paired with the
 * wrong objects fails with a ClassCastException only at click time, and any kind outside 0 to 11
 * runs the sign-up email check.
 */
package app.comic.detail

import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.common.EmailValidator
import app.common.InputValidity
import app.model.NewTitle
import app.reading.model.ReadableUiModel
import app.viewdata.FooterData
import app.viewdata.InformationData
import app.viewdata.TitleViewData
import com.google.android.material.textfield.TextInputEditText
import com.galritec.data.entity.CarouselImage
import com.galritec.data.entity.ComicTitle
import com.galritec.data.entity.ComicTitleWithTags
import com.galritec.data.entity.RecommendedComicTitle
import com.galritec.ui.comic.detail.ComicDetailFragment
import com.galritec.ui.comic.top.IxviLiaViewModel
import com.galritec.ui.comic.ixrivio.dialog.BottomSheetDialogFragment
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import com.galritec.ui.search.SearchTopFragment
import com.galritec.ui.search.SearchTopViewModel
import com.galritec.ui.signup.SignUpFragment
import com.galritec.ui.signup.SignUpViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * kind selects the branch in onClick, while target and payload are kept untyped and are cast only
 * when a click arrives.
 */
class DispatchClickListener(private val kind: Int, private val target: Any, private val payload: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // ComicDetailFragment <- TitleViewData (title information)
            0 -> {
                val f = target as ComicDetailFragment
                val payload2 = payload as TitleViewData
                val vm = f.viewModel
                val src = payload2.titleResponse
                // Copies seven fields of the title response into InformationData for the view
                // model.
                val info = InformationData(src.key, src.title, src.author, src.description, src.imageUrl, src.tags, src.publisher)
                vm.handleInformation(info)
            }
            // ComicDetailFragment <- FooterData (episode button)
            1 -> {
                val f = target as ComicDetailFragment
                val payload2 = payload as FooterData
                f.viewModel.checkStartEpisode(payload2.episode, payload2.comicType, payload2.readType)
            }
            // ComicDetailViewModel <- String (tag name)
            2 -> {
                val vm = target as ComicDetailViewModel
                val tag = payload as String
                vm.openTag(tag)
            }
            // ComicDetailViewModel <- RecommendedComicTitle
            3 -> {
                val vm = target as ComicDetailViewModel
                val recommend = payload as RecommendedComicTitle
                vm.openComic(recommend.key)
            }
            // IxviLiaViewModel <- CarouselImage
            4 -> {
                val carousel = target as CarouselImage
                val vm = payload as IxviLiaViewModel
                val path: String = carousel.url
                // lastPathSegment is null when the url has no path, and the click then does
                // nothing; a url ending in /comic/abc yields the key abc.
                val key: String? = Uri.parse(path).lastPathSegment
                if (key != null) {
                    vm.openComic(key)
                }
            }
            // IxviLiaViewModel <- NewTitle (comic key is the third path segment of its url)
            5 -> {
                val new = target as NewTitle
                val vm = payload as IxviLiaViewModel
                val info: String = new.url
                val parsed: Uri = Uri.parse(info)
                // The url needs at least three path segments: a path /a/b/abc yields abc, and
                // fewer segments throw IndexOutOfBoundsException.
                val key = parsed.pathSegments[2]
                vm.openComic(key)
            }
            // IxviLiaViewModel <- ComicTitle (key)
            6 -> {
                val vm = target as IxviLiaViewModel
                val title = payload as ComicTitle
                vm.openComic(title.key)
            }
            // BottomSheetDialogFragment <- ReadableUiModel (next episode)
            7 -> {
                val f = target as BottomSheetDialogFragment
                val payload2 = payload as ReadableUiModel
                val vm = f.viewModel
                vm.command.setValue(payload2)
            }
            // Ref.BooleanRef <- WebtoonZenteTixViewModel (toggles the tap state)
            8 -> {
                val data = target as Ref.BooleanRef
                val viewModel = payload as WebtoonZenteTixViewModel
                // The BooleanRef keeps its value across clicks on this listener: starting from
                // false, the first click publishes true and the second publishes false.
                data.element = !data.element
                viewModel.isTapped.setValue(data.element)
            }
            // SearchTopFragment <- String (tag name)
            9 -> {
                val f = target as SearchTopFragment
                val tagName = payload as String
                val vm = f.viewModel
                vm.searchTag(tagName)
            }
            // SearchTopViewModel <- ComicTitle
            10 -> {
                val vm = target as SearchTopViewModel
                val title = payload as ComicTitle
                vm.openComic(title.key)
            }
            // SearchTopViewModel <- ComicTitleWithTags
            11 -> {
                val vm = target as SearchTopViewModel
                val title = payload as ComicTitleWithTags
                vm.openComic(title.key)
            }
            // SignUpFragment <- TextInputEditText (email address)
            else -> {
                val signUp = target as SignUpFragment
                val email = payload as TextInputEditText
                val vm = signUp.viewModel
                // Null text is treated as the empty string, so it falls into the EMPTY case.
                val address: String = email.text?.toString() ?: ""
                // isResend is read at click time, so submitEmail receives the value current when
                // the user taps.
                val resend = signUp.isResend
                val invalidity: InputValidity? =
                    when {
                        // Blank is checked before the pattern, so input of only whitespace reports
                        // EMPTY rather than INVALID.
                        address.isBlank() -> InputValidity.EMPTY
                        !EmailValidator.pattern.matcher(address).matches() -> InputValidity.INVALID
                        else -> null
                    }
                if (invalidity != null) {
                    // Invalid input only sets the error state, and no submission is made.
                    vm.mutableState.value = SignUpViewModel.UiEvent.ErrorState(invalidity)
                } else {
                    // submitEmail runs in a coroutine on viewModelScope, so it is cancelled if the
                    // view model is cleared before it finishes.
                    vm.viewModelScope.launch {
                        vm.submitEmail(address, resend)
                    }
                }
            }
        }
    }
}
