/*
 * Handles clicks for one of two actions, chosen by the identifier given at construction.
 * Identifier 0 toggles the clicked view's selected state and launches a favorite toggle with the
 * new state. Any other value launches a read-state check. Both run in the view model's scope.
 */
package ixrivio

import android.view.View
import androidx.lifecycle.viewModelScope
import app.viewer.coroutines.checkUserComicReadStateCoroutine
import app.viewer.coroutines.toggleFavoriteCoroutine
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import kotlinx.coroutines.launch

class WebtoonActionClickListener(
    val viewModel: WebtoonZenteTixViewModel,
    val actionIdentifier: Int
) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        when (actionIdentifier) {
            0 -> { 
                // Flip the selection state and pass the new state on
                clickedView.isSelected = !clickedView.isSelected
                val isFavoriteNext = clickedView.isSelected
                
                // The state is read before launching, so the coroutine receives the value this
                // click produced.
                viewModel.viewModelScope.launch { viewModel.toggleFavoriteCoroutine(isFavoriteNext) }
            }
            else -> {
                viewModel.viewModelScope.launch { viewModel.checkUserComicReadStateCoroutine() }
            }
        }
    }
}
