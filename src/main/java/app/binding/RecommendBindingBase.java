package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds final references to the recycler view and root layout of the recommend layout; passing 0
 * to the super constructor registers no observable fields.
 */
public abstract class RecommendBindingBase extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    public RecommendBindingBase(Object bindingComponent, View root_
        , RecyclerView recyclerView, ConstraintLayout rootLayout) {
        super(bindingComponent, root_, 0);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
