/*
 * Abstract data binding for the viewer's recommendations page. It holds the RecyclerView of
 * recommended titles and the shared viewer model, which getViewModel reads back. A subclass stores
 * the model through setViewModel.
 */
package databinding.viewer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galritec.ui.comic.viewer.ZenteTixViewModel;

/**
 * Binding of fragment_comic_viewer_recommend (the reader's recommendations page): the list of
 * recommended titles; variable: the shared viewer model.
 */
public abstract class ZenteTixRecommendationPageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recommendList;
    @Nullable
    protected ZenteTixViewModel mViewModel;

    protected ZenteTixRecommendationPageBinding(Object _bindingComponent, View _root,
            RecyclerView recommendList) {
        // Zero observable field slots are allocated, so this base registers no observed value.
        super(_bindingComponent, _root, 0);
        this.recommendList = recommendList;
    }

    @Nullable
    public ZenteTixViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ZenteTixViewModel viewModel);
}
