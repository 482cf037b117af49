/*
 * Exposes a page's RecyclerView as a final field and gets the binding for an already inflated view
 * through bind.
 */
package app.binding.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MyPageBindingBase extends ViewDataBinding {
    public MyPageBindingBase(Object o, View root, RecyclerView recyclerView) {
        super(o, root, 0);
        // Set once here; the subclass passes slot 1.
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final RecyclerView recyclerView;

    public static final int NO_ID = 0;

    public static MyPageBindingBase bind(@NonNull View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }
}
