/*
 * Fills the recovery layout from five variables. Three strings go into the title, detail and
 * footer text views, an Integer becomes the icon's image resource, and a Boolean switches between
 * showing the badge and showing the icon. Each setter stores its value, sets one dirty bit under
 * the lock and requests a rebind. executeBindings takes and clears the bits and updates only the
 * views whose mask they hit. Bit 32 is the full-refresh bit contained in every mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galritec.R;

public final class RecoveryBindingImpl extends RecoveryBinding  {



    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in all: these three views are found by id, while slots 0 to 5 come from the
        // layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.border, 7);
        sViewsWithIds.put(R.id.recovery_rest_text, 8);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the single
     * full-refresh bit 32.
     */
    public long dirtyFlags = -1L;

    public RecoveryBindingImpl(androidx.databinding.DataBindingComponent componentBinding, @NonNull View v) {
        this(componentBinding, v, mapBindings(componentBinding, v, 9, null, sViewsWithIds));
    }

    private RecoveryBindingImpl(androidx.databinding.DataBindingComponent componentBinding, View v, Object[] _binds) {
        // Slot order: 0 root, 1 footer, 2 title, 3 badge, 4 icon, 5 detail, then 6 image, 7
        // border, 8 rest text.
        super(componentBinding, v, (View) _binds[7], (ConstraintLayout) _binds[0], (ImageView) _binds[6], (TextView) _binds[1], (TextView) _binds[8], (TextView) _binds[2], (TextView) _binds[5], (ImageView) _binds[4], (ImageView) _binds[3]);
        // Only the six views mapped through binding tags get those tags cleared once mapBindings
        // has read them.
        this.rootLayout.setTag(null);
        this.footerView.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        this.iconView.setTag(null);
        this.badgeView.setTag(null);

        v.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a bit set by a setter during the pass survives for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleText = this.titleText;
        Integer iconResId = this.iconResId;
        Boolean visible = this.visible;
        String footerText = this.footerText;
        String detailText = this.detailText;
        int iconVisibility = 0;
        // a missing resource id falls back to 0
        int iconResource = ((dirtyFlags & 34) != 0 && iconResId != null) ? iconResId.intValue() : 0;
        // Mask 36 is the visible bit 4 plus 32. With visible true, the badge gets 0 (View.VISIBLE)
        // and the icon 8 (View.GONE). False or null, via safeUnbox, gives the badge 8 and the icon
        // 0. Example: setVisible(true) sets 4, and 4 & 36 = 4, so the badge appears and the icon
        // is hidden.
        long visibleDirty = (dirtyFlags & 36);
        int badgeVisibility;
        if (visibleDirty != 0) {
            boolean visibleValue = safeUnbox(visible);
            if (visibleDirty != 0) {
                if (visibleValue) {
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                }
                else {
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                }
            }
            badgeVisibility = visibleValue ? 0 : 8;
            if (visibleValue) {
                iconVisibility = 8;
            }
        }
        else {
            badgeVisibility = 0;
        }
        long detailDirty = (dirtyFlags & 48);
        // Text masks: footer 40 (bit 8), title 33 (bit 1), detail 48 (bit 16).
        // TextViewBindingAdapter.setText skips the write when the text is unchanged.
        if ((dirtyFlags & 40) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, footerText);
        }
        if ((dirtyFlags & 33) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if (detailDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, detailText);
        }
        if ((dirtyFlags & 36) != 0) {
            this.iconView.setVisibility(iconVisibility);
            this.badgeView.setVisibility(badgeVisibility);
        }
        // Mask 34 (bit 2 plus 32) is the same test that computed iconResource, so whenever this
        // runs the resource was taken from the current iconResId.
        if ((dirtyFlags & 34) != 0) {
            this.iconView.setImageResource(iconResource);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the full-refresh bit, which every mask includes, so earlier single bits need
            // not be kept.
            dirtyFlags = 32L;
        }
        requestRebind();
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to here; every change comes through
        // the setters.
        return false;
    }
    @Override
    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            dirtyFlags |= 4;
        }
        // Uses the same id that setVariable maps to this setter (12), so observers of this binding
        // as an Observable see the change.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public final void setTitleText(String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setFooterText(String footerText) {
        this.footerText = footerText;
        synchronized(this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public final void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setDetailText(String detailText) {
        this.detailText = detailText;
        synchronized(this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each known BR id casts the value and forwards it to its typed setter, returning true; an
        // unknown id returns false, and a wrong type throws ClassCastException.
        if (12 == variableId) {
            setVisible((Boolean) variable);
        } else if (27 == variableId) {
            setTitleText((String) variable);
        } else if (28 == variableId) {
            setFooterText((String) variable);
        } else if (29 == variableId) {
            setIconResId((Integer) variable);
        } else if (33 == variableId) {
            setDetailText((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
