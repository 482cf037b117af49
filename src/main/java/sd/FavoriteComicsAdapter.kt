/*
 * Binds a fixed list of favourites to rows, reading edit mode and the delete keys from the view
 * model at bind time. Check box changes and taps write back to the view model, which holds the
 * selection. Check box visibility is set only at bind time, so the rows need rebinding when the
 * mode changes.
 */
package sd

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.list.BookshelfItemBinding
import app.sylevex.SyleVexMode
import com.bumptech.glide.Glide
import com.galritec.R
import com.galritec.data.firestore.FavoriteComic
import event.ComicEventData

/**
 * Rows of the favourites list (list_item_favorite_comic). In edit mode each row shows a check box
 * whose state marks the title for deletion; otherwise a tap opens the title.
 */
class FavoriteComicsAdapter(
    private val vm: FavoriteComicsViewModel,
    private val comics: List<FavoriteComic>,
) : RecyclerView.Adapter<FavoriteComicsAdapter.ViewHolder>() {

    class ViewHolder(val binding: BookshelfItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = comics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.list_item_favorite_comic, parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comic = comics[position]
        val binding = holder.binding
        val editing = vm.displayMode.value == SyleVexMode.EDIT
        binding.titleText.text = comic.title
        binding.authorText.text = comic.author
        Glide.with(binding.thumbnailImage).load(comic.imageUrl).into(binding.thumbnailImage)
        // The old listener is removed first, so setting isChecked on a recycled row does not add
        // or remove the previous comic's key.
        binding.checkBox.setOnCheckedChangeListener(null)
        // Outside edit mode every box is unchecked, even if its key is still in deleteKeys.
        binding.checkBox.isChecked = editing && vm.deleteKeys.contains(comic.key)
        binding.checkBox.visibility = if (editing) View.VISIBLE else View.GONE
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) vm.setDeleteKey(comic.key) else vm.removeDeleteKey(comic.key)
        }
        binding.rootLayout.setOnClickListener {
            // Reads the mode at tap time; in edit mode, toggle fires the check listener, which
            // updates deleteKeys.
            if (vm.displayMode.value == SyleVexMode.EDIT) {
                binding.checkBox.toggle()
            } else {
                // Otherwise sets the view model's event to open this comic by key.
                vm.events.value = ComicEventData.ComicKey(comic.key, "")
            }
        }
    }
}
