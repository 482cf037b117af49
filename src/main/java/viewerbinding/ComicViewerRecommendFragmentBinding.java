/*
 * Data binding for the recommendation page. The constructor maps the layout's two views, hands the
 * RecyclerView to the parent as recommendList and marks everything dirty. A dirty-flag long
 * records pending work: invalidateAll sets bit 0x2, setViewModel ORs in bit 0x1, and
 * executeBindings clears it without touching any view. setVariable is the generic entry point; it
 * routes variable id 37 to setViewModel, which passes the same id to notifyPropertyChanged.
 */
package viewerbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galritec.R;
import com.galritec.ui.comic.viewer.ZenteTixViewModel;

import databinding.viewer.ZenteTixRecommendationPageBinding;

/**
 * Binding of fragment_comic_viewer_recommend: the list is filled by
 * RecommendationObserverCoroutine; the view model binds no view here.
 */
public final class ComicViewerRecommendFragmentBinding extends ZenteTixRecommendationPageBinding {
    public long dirtyFlags = -1;

    public ComicViewerRecommendFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for two views: slot 0 is the layout's top view and slot 1 is
        // the list, which is cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ComicViewerRecommendFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        recommendList.setTag(null);
        // Registering the binding on the root under R.id.dataBinding lets data binding find this
        // object again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, so it stays true from construction until the first
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (37 == variableId) {
            setViewModel((ZenteTixViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ZenteTixViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
