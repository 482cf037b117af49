/*
 * Abstract data binding for the feature screen. It holds the RecyclerView of the feature's titles,
 * the included network-state binding, and the view model slot. A subclass has to implement
 * setViewModel. bind turns an already inflated view into this type.
 */
package featurebinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galritec.R;
import com.galritec.ui.comic.feature.ComicFeatureViewModel;

import databinding.progress.ProgressBindingBase;

/**
 * Binding of fragment_comic_feature: the feature's titles and the included network state, which follows
 * the view model's load state.
 */
public abstract class FragmentComicFeatureBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ProgressBindingBase networkState;

  @Nullable
  protected ComicFeatureViewModel mViewModel;

  protected FragmentComicFeatureBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recycler, ProgressBindingBase networkState) {
    super(bindingComponent, root, localFieldCount);
    this.recycler = recycler;
    this.networkState = networkState;
  }

  public abstract void setViewModel(@Nullable ComicFeatureViewModel viewModel);

  @NonNull
  public static FragmentComicFeatureBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_comic_feature. The default component
    // stays null unless the app set one.
    return (FragmentComicFeatureBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_comic_feature);
  }
}
