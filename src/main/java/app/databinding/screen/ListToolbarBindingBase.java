/*
 * Holds the recycler view and toolbar of the list toolbar layout; bind offers a typed entry point
 * that defers to DataBindingUtil.bind for a layout root view.
 */
package app.databinding.screen;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ListToolbarBindingBase extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final MaterialToolbar toolbar;
    /**
     * The result is cast to this type, so a view bound to a different layout's binding makes this
     * call throw ClassCastException.
     */
    public static ListToolbarBindingBase bind(@androidx.annotation.NonNull View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    public ListToolbarBindingBase(Object bindingComponent, View root_
        , RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(bindingComponent, root_, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
