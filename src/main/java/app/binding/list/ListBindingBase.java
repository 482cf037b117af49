/*
 * Declares the list screen's three views as final fields set by the constructor and inflates its
 * layout through data binding; runBindings is an abstract hook, which ListBinding implements as
 * empty.
 */
package app.binding.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListBindingBase extends ViewDataBinding {
    public ListBindingBase(Object o, View root, TextView noDataText,
                           RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(o, root, 0);
        // The noDataText argument is stored as textView.
        this.textView = noDataText;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    public static final int NO_ID = 0;

    public abstract void runBindings();

    @NonNull
    public static ListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_favorite_comics with the default binding component; attachToRoot
        // decides whether the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, com.galritec.R.layout.fragment_favorite_comics,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
