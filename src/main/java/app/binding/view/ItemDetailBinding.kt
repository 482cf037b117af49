/*
 * Shows a MenuUiModel's image and text resources in an icon and label view, using the data-binding
 * pattern of dirty flags and deferred rebinds. The secondary constructor has mapBindings find
 * three views, and the primary constructor hands views 1 and 2 to ItemBindingBase and untags the
 * root. setItem and invalidateAll set flag bits under the object lock and request a rebind.
 * executeBindings later clears the flags and updates the views when either bit is set.
 */
package app.binding.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.galritec.R
import bramevex.MenuUiModel

class ItemDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemBindingBase(bindingComponent, view, (os[1] as ImageView), (os[2] as TextView)) {
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation; the starting -1 is replaced by 0x2
     * when init calls invalidateAll.
     */
    var dirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                NUM_BINDINGS,
                null,
                null
            )
        )

    init {
        this.iconView.tag = null
        this.labelView.tag = null
        (os[0] as ConstraintLayout).tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(index: Int, obj: Any?, localFieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (34 == variableId) {
            setItem(variable as MenuUiModel?)
            return true
        }
        return false
    }

    override fun setItem(item: MenuUiModel?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(34)
        requestRebind()
    }

    override fun executeBindings() {
        var itemTextRes = 0
        var itemGetImageRes = 0
        // Reading and clearing the flags in one locked step means a setItem during this call sets
        // its bit again instead of losing it.
        val dirtyFlagsLocal = synchronized(this) {
            val local = dirtyFlags
            dirtyFlags = 0
            local
        }
        val localItem = this.item
        // After setItem alone the flags are 0x1, and 0x3 and 0x1 is 1, so the views refresh; with
        // a null item both resources stay 0.
        val dirtyFlagsAndItem = 0x3L and dirtyFlagsLocal
        if (dirtyFlagsAndItem != 0L) {
            if (localItem != null) {
                itemTextRes = localItem.textRes
                itemGetImageRes = localItem.imageRes
            }
        }
        if (dirtyFlagsAndItem != 0L) {
            // A zero image resource clears the icon instead of loading one.
            if (itemGetImageRes != 0) {
                this.iconView.setImageResource(itemGetImageRes)
            } else {
                this.iconView.setImageDrawable(null)
            }
            this.labelView.setText(itemTextRes)
        }
    }

    companion object {
        private const val NUM_BINDINGS = 3
    }
}
