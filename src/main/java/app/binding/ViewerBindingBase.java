/*
 * Exposes the root PinchRecyclerView as a final field; the subclass supplies it from the bindings
 * array and passes 0 observed fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galritec.ui.comic.ixrivio.custom.PinchRecyclerView;

public abstract class ViewerBindingBase extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final PinchRecyclerView pageRecycler;
    public ViewerBindingBase(Object bindingComponent, View root_
        , PinchRecyclerView pageRecycler) {
        super(bindingComponent, root_, 0);
        this.pageRecycler = pageRecycler;
    }
}
