/*
 * Binds a viewer screen whose toolbar shows the title variable and whose navigation button
 * finishes the activity variable. The constructor creates one ViewerNavigationClickListener around
 * this binding, and the first pass after invalidateAll installs it on the toolbar. Clicks arrive
 * in onClick, which reads the activity at that moment. Title changes set bit 2 and are applied by
 * executeBindings. The nested webtoon-zone binding is refreshed, invalidated and given the
 * lifecycle owner along with this one.
 */
package app.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;
import com.galritec.R;
import com.galritec.ui.comic.ixrivio.VerticalSeekBar;

import callback.ViewerNavigationClickListener;

public final class IxriVioBindingImpl extends IxriVioBinding implements ViewerNavigationClickListener.ViewerNavigationListener {



    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 root, 1 toolbar, 2 the included layout's binding, 3 the seek bar found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        final String[] _includes0 = {"webtoon_zone"};
        sIncludes.setIncludes(0, _includes0, new int[] {2}, new int[] {R.layout.webtoon_zone});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewer_seek_bar, 3);
    }

    /**
     * Built in the constructor with this binding as its ViewerNavigationListener, and installed on
     * the toolbar at each full refresh.
     */
    public final ViewerNavigationClickListener navigationListener;

    public long dirtyFlags = -1L;

    public IxriVioBindingImpl(androidx.databinding.DataBindingComponent componentBinding, @NonNull View v) {
        this(componentBinding, v, mapBindings(componentBinding, v, 4, sIncludes, sViewsWithIds));
    }

    private IxriVioBindingImpl(androidx.databinding.DataBindingComponent componentBinding, View v, Object[] _binds) {
        super(componentBinding, v, (VerticalSeekBar) _binds[3], (ViewerBindingBase) _binds[2], (MaterialToolbar) _binds[1]);
        ((ConstraintLayout) _binds[0]).setTag(null);
        if (this.webtoonZone != null) {
            setContainedBinding(this.webtoonZone);
        }
        this.toolbar.setTag(null);

        v.setTag(R.id.dataBinding, this);

        // Created before invalidateAll, so the pass it schedules has a listener to install.
        navigationListener = new ViewerNavigationClickListener(this);

        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String titleString;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long diff0 = 0;
        titleString = this.title;
        // Mask 10 is the title bit 2 plus the full-refresh bit 8, while mask 8 alone installs the
        // listener. A title-only change (flags 2) therefore updates the title without setting the
        // listener again.
        diff0 = (dirtyFlags & 10);

        if ((dirtyFlags & 8) != 0) {
            toolbar.setNavigationOnClickListener(navigationListener);
        }
        if (diff0 != 0) {
            toolbar.setTitle(titleString);
        }
        // Runs the nested binding's pending work in the same pass.
        executeBindingsOn(webtoonZone);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (webtoonZone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only full-refresh bit; it reinstalls the listener and reapplies the
            // title.
            dirtyFlags = 8L;
        }
        webtoonZone.invalidateAll();
        requestRebind();
    }

    /**
     * The lifecycle owner is passed on so the nested binding uses the same owner as this one.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        webtoonZone.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                    return onChangeWebtoonZone1((ViewerBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebtoonZone1(ViewerBindingBase webtoonZone, int fieldId) {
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

    /**
     * The activity is read only in onClick at click time, so storing it is enough for the next
     * click to use it; no view depends on it.
     */
    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Both arguments are ignored. A click before setActivity, or after setActivity(null), does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        Activity activity0 = this.activity;
        if (activity0 != null) {

            activity0.finish();

        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 32 cast the value and forward it to the typed setters, returning true; any
        // other id returns false, and a wrong type throws ClassCastException.
        if (1 == variableId) {
            setActivity((Activity) variable);
        } else if (32 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
