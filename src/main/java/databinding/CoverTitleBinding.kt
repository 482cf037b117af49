/*
 * Data binding for a cover layout that shows an item's image and title text. The constructor finds
 * the four views and runs invalidateAll. setItem and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and copies
 * the item into the views.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.reading.model.ReadTypeItemUiModel
import com.galritec.R

class CoverTitleBinding(bindingComponent: DataBindingComponent?, root: View) : CoverTitleBindingBase(bindingComponent, root) {
	@NonNull
	val coverImage: ImageView
	@NonNull
	val title: TextView
	/**
	 * Starting at -1 sets every bit, so hasPendingBindings reports true before the first bind.
	 */
	private var dirtyFlags: Long = -1

	override fun setItem(item: ReadTypeItemUiModel?) {
		this.item = item
		synchronized(this) {
			dirtyFlags = dirtyFlags or 1
		}
		notifyPropertyChanged(34)
		requestRebind()
	}

	override fun executeBindings() {
		val dirtyFlags: Long
		synchronized(this) {
			// Taking and zeroing the flags inside one lock means a setItem that arrives during the
			// bind sets a fresh bit and triggers another pass instead of being lost.
			dirtyFlags = this.dirtyFlags
			this.dirtyFlags = 0L
		}
		var imageRes = 0
        var title0: String? = null
		val item = this.item
		// Mask 0x3 covers bit 1 from setItem and bit 2 from invalidateAll. With a null item the
		// defaults stay, so the title gets null and the image is cleared.
		if (dirtyFlags and 0x3L != 0L && item != null) {
			title0 = item.text
			imageRes = item.labelRes
		}
		if (dirtyFlags and 0x3L != 0L) {
            // A resource id of 0 clears the image
            if (imageRes != 0) {
                coverImage.setImageResource(imageRes)
            } else {
                coverImage.setImageDrawable(null)
            }
			TextViewBindingAdapter.setText(title, title0)
		}
	}
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (dirtyFlags != 0L) return true
		}
		return false
	}
	override fun invalidateAll() {
		synchronized(this) { dirtyFlags = 0x2 }
		requestRebind()
	}

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    init {
		val os = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap)
		val guideLine = os[3] as Guideline
		(os[0] as ConstraintLayout).run { tag = null }
		coverImage = os[1] as ImageView
		coverImage.run { tag = null }
		title = os[2] as TextView
		title.run { tag = null }
		root.setTag(R.id.dataBinding, this)
		invalidateAll()
	}

	companion object {
		private val viewIdMap = SparseIntArray()
		init {
			viewIdMap.put(R.id.guide_line, 3)
		}
	}
}
