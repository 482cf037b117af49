/*
 * Shows or hides parts of the home screen from four Boolean variables: the image view, the two
 * included zones, and the favorite zone's own visible variable. Setters store a value, set one
 * dirty bit under the lock and request a rebind. executeBindings takes and clears the bits,
 * converts each Boolean into View.VISIBLE (0) or View.GONE (8) and applies only what changed, then
 * runs the nested bindings. Bit 64 is the full-refresh bit in every mask, and invalidateAll and
 * hasPendingBindings also reach the two nested bindings.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class HomeZonesBindingImpl extends HomeZonesBinding  {



    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Four slots: 0 root, 1 image view, 2 and 3 the bindings of the two included layouts. No
        // views are looked up by id, so mapBindings gets null for that table.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        final String[] _includes0 = {"popular_title_zone", "favorite_zone"};
        sIncludes.setIncludes(0, _includes0, new int[] {2, 3}, new int[] {R.layout.popular_title_zone, R.layout.favorite_zone});
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the single
     * full-refresh bit 64.
     */
    public long dirtyFlags = -1L;

    public HomeZonesBindingImpl(androidx.databinding.DataBindingComponent componentBinding, @NonNull View v) {
        this(componentBinding, v, mapBindings(componentBinding, v, 4, sIncludes, null));
    }

    private HomeZonesBindingImpl(androidx.databinding.DataBindingComponent componentBinding, View v, Object[] _binds) {
        // The favorite zone comes from slot 3 and the popular zone from slot 2, following the
        // include order above.
        super(componentBinding, v, (ConstraintLayout) _binds[0], (FavoriteZoneBinding) _binds[3], (ImageView) _binds[1], (RecommendBindingBase) _binds[2]);
        this.rootLayout.setTag(null);
        // setContainedBinding makes each nested binding forward its rebind requests to this
        // binding.
        if (this.favoriteZone != null) {
            setContainedBinding(this.favoriteZone);
        }
        this.imageView.setTag(null);
        if (this.popularZone != null) {
            setContainedBinding(this.popularZone);
        }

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
        Boolean imageVisible = this.imageVisible;
        Boolean popularVisible = this.popularVisible;
        Boolean favoriteVisible = this.favoriteVisible;
        Boolean ticketVisible = this.ticketVisible;
        int favoriteZoneVisibility = 0;
        // Mask 68 is the image bit 4 plus 64. safeUnbox turns null into false, so a null
        // imageVisible hides the image: true gives 0 (View.VISIBLE), false or null gives 8
        // (View.GONE). When neither bit is set, the 0 default is not applied, because the same
        // mask guards setVisibility.
        long imageDirty = (dirtyFlags & 68);
        int imageVisibility;
        if (imageDirty != 0) {
            boolean imageVisibleValue = safeUnbox(imageVisible);
            if (imageDirty != 0) {
                if (imageVisibleValue) {
                    dirtyFlags |= 1024;
                }
                else {
                    dirtyFlags |= 512;
                }
            }
            imageVisibility = imageVisibleValue ? 0 : 8;
        }
        else {
            imageVisibility = 0;
        }
        // Same pattern for the popular zone, with mask 72 (bit 8 plus 64).
        long popularDirty = (dirtyFlags & 72);
        int popularZoneVisibility;
        if (popularDirty != 0) {
            boolean popularVisibleValue = safeUnbox(popularVisible);
            if (popularDirty != 0) {
                if (popularVisibleValue) {
                    dirtyFlags |= 256;
                }
                else {
                    dirtyFlags |= 128;
                }
            }
            popularZoneVisibility = popularVisibleValue ? 0 : 8;
        }
        else {
            popularZoneVisibility = 0;
        }
        // ticketVisible (bit 32, mask 96) decides whether the whole favorite zone's root is shown.
        // Example: setTicketVisible(false) sets 32, and 32 & 96 = 32, so the favorite zone's root
        // becomes View.GONE.
        long ticketDirty = (dirtyFlags & 96);
        if (ticketDirty != 0) {
            boolean ticketVisibleValue = safeUnbox(ticketVisible);
            if (ticketDirty != 0) {
                if (ticketVisibleValue) {
                    dirtyFlags |= 4096;
                }
                else {
                    dirtyFlags |= 2048;
                }
            }
            favoriteZoneVisibility = ticketVisibleValue ? 0 : 8;
        }
        if ((dirtyFlags & 96) != 0) {
            this.favoriteZone.getRoot().setVisibility(favoriteZoneVisibility);
        }
        // favoriteVisible (bit 16, mask 80) is not turned into a visibility here; the Boolean,
        // null included, is handed to the favorite zone's own setVisible.
        if ((dirtyFlags & 80) != 0) {
            this.favoriteZone.setVisible(favoriteVisible);
        }
        if ((dirtyFlags & 68) != 0) {
            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 72) != 0) {
            this.popularZone.getRoot().setVisibility(popularZoneVisibility);
        }
        // Runs both nested bindings after this pass has set the favorite zone's variable, so it
        // shows the new value in the same pass.
        executeBindingsOn(this.popularZone);
        executeBindingsOn(this.favoriteZone);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first; otherwise, work pending in either nested binding also
        // counts.
        if (popularZone.hasPendingBindings()) {
            return true;
        }
        if (favoriteZone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the full-refresh bit, which every mask includes, so earlier single bits need
            // not be kept.
            dirtyFlags = 64L;
        }
        // The nested bindings are invalidated too, because their own flags decide what
        // executeBindingsOn refreshes.
        popularZone.invalidateAll();
        favoriteZone.invalidateAll();
        requestRebind();
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the popular and favorite zone bindings. A fieldId of 0
        // (whole object changed) returns true so ViewDataBinding schedules a rebind.
        switch(localFieldId) {
            case 0:
                    return onChangePopularZone((RecommendBindingBase) object, fieldId);
            case 1:
                    return onChangeFavoriteZone((FavoriteZoneBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePopularZone(RecommendBindingBase popularZone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeFavoriteZone(FavoriteZoneBinding favoriteZone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        else {
            return false;
        }
    }
    @Override
    public final void setPopularVisible(Boolean popularVisible) {
        this.popularVisible = popularVisible;
        synchronized(this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public final void setImageVisible(Boolean imageVisible) {
        this.imageVisible = imageVisible;
        synchronized(this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public final void setTicketVisible(Boolean ticketVisible) {
        this.ticketVisible = ticketVisible;
        synchronized(this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public final void setFavoriteVisible(Boolean favoriteVisible) {
        this.favoriteVisible = favoriteVisible;
        synchronized(this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each known BR id casts the value and forwards it to its typed setter, returning true; an
        // unknown id returns false, and a wrong type throws ClassCastException.
        if (10 == variableId) {
            setPopularVisible((Boolean) variable);
        } else if (13 == variableId) {
            setImageVisible((Boolean) variable);
        } else if (15 == variableId) {
            setTicketVisible((Boolean) variable);
        } else if (16 == variableId) {
            setFavoriteVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
