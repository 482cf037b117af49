/*
 * Binds the volume detail screen. The layout has a coordinator root with an app bar, header image,
 * toolbar and scroll area that includes four child bindings: contents, recommend, footer and a
 * progress view. Two variables, a selection flag and a ComicDetailViewModel, are set through
 * setSelected, setVolume or setVariable, and each setter marks a dirty bit and requests a rebind.
 * executeBindings picks a bottom padding from the selection, feeds the progress view, then runs
 * each child's pending bindings. Invalidation and the lifecycle owner are forwarded to all four
 * children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.comic.detail.ComicDetailViewModel;
import databinding.progress.ProgressBindingBase;

public final class VolumeDetailBinding extends VolumeDetailBindingBase  {

    /**
     * Describes the included layouts: for each parent slot, the include tags, the slots their
     * bindings fill and the layout resources behind them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 13 slots: the root at 0, two tagged containers at 1 and 2, included bindings
        // at 3 to 6 and id-only views at 7 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Layouts included inside the container at slot 1 become bindings in slots 3 and 4.
        sIncludes.setIncludes(1,
            new String[] {"contents_area_layout", "recommend_area_layout"},
            new int[] {3, 4},
            new int[] {com.galritec.R.layout.contents_area_layout,
                com.galritec.R.layout.recommend_area_layout});
        // Includes under the container at slot 2 fill slot 5 (footer) and slot 6 (network state,
        // which the constructor casts to ProgressBindingBase).
        sIncludes.setIncludes(2,
            new String[] {"footer_area_layout", "view_network_state"},
            new int[] {5, 6},
            new int[] {com.galritec.R.layout.footer_area_layout,
                com.galritec.R.layout.view_network_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galritec.R.id.app_bar, 7);
        sViewsWithIds.put(com.galritec.R.id.collapsing_frame, 8);
        sViewsWithIds.put(com.galritec.R.id.header_image, 9);
        sViewsWithIds.put(com.galritec.R.id.tool_bar, 10);
        sViewsWithIds.put(com.galritec.R.id.scroll_frame, 11);
        sViewsWithIds.put(com.galritec.R.id.blur_frame, 12);
    }
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark changes in the progress, footer, contents and recommend
     * children. Bit 0x10 marks a selection change, 0x20 a volume change and 0x40 a full
     * invalidate. Bits 0x80 and 0x100 appear only on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;

    public VolumeDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VolumeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ContentsAreaLayoutBinding) bindings[3]
            , (FooterAreaLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (ProgressBindingBase) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (RecommendAreaLayoutBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        // Clears the layout-assigned tag on contentRoot, which is also the view whose bottom
        // padding executeBindings sets.
        this.contentRoot.setTag(null);
        ViewDataBinding contentsAreaBinding = this.contentsArea;
        // Each included binding is registered as contained only if it is present. After that, its
        // rebind requests go through this parent, and it runs from executeBindings.
        if (contentsAreaBinding != null) {
            setContainedBinding(contentsAreaBinding);
        }
        ViewDataBinding footerAreaBinding = this.footerArea;
        if (footerAreaBinding != null) {
            setContainedBinding(footerAreaBinding);
        }
        ViewDataBinding progressBinding = this.progress;
        if (progressBinding != null) {
            setContainedBinding(progressBinding);
        }
        this.rootLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[2]).setTag(null);
        ViewDataBinding recommendAreaBinding = this.recommendArea;
        if (recommendAreaBinding != null) {
            setContainedBinding(recommendAreaBinding);
        }
        root.setTag(com.galritec.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns the flag word rather than OR-ing into it, so pending selection or volume
                // bits collapse into 0x40. The 0x50 and 0x60 masks in executeBindings both include
                // 0x40, so nothing is skipped.
                mDirtyFlags = 0x40L;
        }
        contentsArea.invalidateAll();
        recommendArea.invalidateAll();
        footerArea.invalidateAll();
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding has any bit set or any of the four children still
        // has work. The checks stop at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentsArea.hasPendingBindings()) {
            return true;
        }
        if (recommendArea.hasPendingBindings()) {
            return true;
        }
        if (footerArea.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setSelected(java.lang.Boolean selected) {
        // The value is stored before the bit is set, so a rebind that follows sees it. 19 is the
        // id that setVariable maps to this setter.
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setVolume(ComicDetailViewModel volume) {
        // Bit 0x20 makes the next executeBindings pass this view model to the progress binding. 37
        // is the id that setVariable maps here.
        this.mVolume = volume;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 19 and 37. A value of the wrong type for its id fails the cast
        // with a ClassCastException.
        if (19 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else if (37 == variableId) {
            setVolume((ComicDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentsArea.setLifecycleOwner(lifecycleOwner);
        recommendArea.setLifecycleOwner(lifecycleOwner);
        footerArea.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to the progress, footer, contents and recommend children in
        // that order. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeProgress((ProgressBindingBase) object, fieldId);
            }
            case 1: {
                return onChangeFooterArea((FooterAreaLayoutBinding) object, fieldId);
            }
            case 2: {
                return onChangeContentsArea((ContentsAreaLayoutBinding) object, fieldId);
            }
            case 3: {
                return onChangeRecommendArea((RecommendAreaLayoutBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeProgress(ProgressBindingBase Progress, int fieldId) {
        // Only field id 0 counts. It ORs in bit 0x1 and returns true, which tells the base class
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterArea(FooterAreaLayoutBinding FooterArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentsArea(ContentsAreaLayoutBinding ContentsArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendArea(RecommendAreaLayoutBinding RecommendArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags inside the lock, so a setter called during the bind sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        float contentPadding = 0f;
        ComicDetailViewModel volume = mVolume;
        boolean selectedGetValue = false;

        // Runs when the selection changed or on a full invalidate. safeUnbox turns a null
        // selection into false, so null picks content_padding_2.
        if ((dirtyFlags & 0x50L) != 0) {

                selectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x50L) != 0) {
                if(selectedGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if (selectedGetValue) {
                contentPadding = this.contentRoot.getResources().getDimension(com.galritec.R.dimen.content_padding_1);
            }
            else {
                contentPadding = this.contentRoot.getResources().getDimension(com.galritec.R.dimen.content_padding_2);
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
                // round to whole pixels, keeping a non-zero size at least one pixel
                int contentPaddingPixels = (int) (0.5f + contentPadding);
                // Worked values: 12.4 becomes 12. A value of 0.3 becomes (int) 0.8 = 0, then 1
                // because it is positive. A value of -0.3 becomes (int) 0.2 = 0, then -1. Exactly
                // 0 stays 0.
                if (contentPaddingPixels == 0) {
                    if (contentPadding == 0f) {
                        contentPaddingPixels = 0;
                    } else if (contentPadding > 0f) {
                        contentPaddingPixels = 1;
                    } else {
                        contentPaddingPixels = -1;
                    }
                }
                View contentView = this.contentRoot;
                // Only the bottom padding changes. The other three sides are read back from the
                // view, so values set by the layout are kept.
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                        contentView.getPaddingRight(), contentPaddingPixels);
        }
        // Only a full invalidate sets loading to true. Later selection or volume changes leave
        // that state alone.
        if ((dirtyFlags & 0x40L) != 0) {
                this.progress.setIsLoading(java.lang.Boolean.TRUE);
        }
        // Passes the view model whenever the volume changed or on a full invalidate. A null volume
        // is passed through unchanged.
        if ((dirtyFlags & 0x60L) != 0) {
                this.progress.setViewModel(volume);
        }
        // Children run after this binding's own updates, and each does work only if it has
        // something pending.
        executeBindingsOn(contentsArea);
        executeBindingsOn(recommendArea);
        executeBindingsOn(footerArea);
        executeBindingsOn(progress);
    }
}
