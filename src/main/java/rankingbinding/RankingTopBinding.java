/*
 * Declares the ranking screen's handles: the included loading binding, the list and the view model
 * slot that the subclass writes. inflate builds the fragment_ranking layout with the default
 * component and returns its concrete binding typed as this class.
 */
package rankingbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galritec.R;

import databinding.progress.ProgressBindingBase;

import ranking.RankingViewModel;

/**
 * Binding of fragment_ranking: the ranking list and the included network state, which follows the
 * view model's load state.
 */
public abstract class RankingTopBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBindingBase loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel runs; getViewModel returns whatever was last set.
   */
  @Nullable
  protected RankingViewModel mViewModel;

  protected RankingTopBinding(Object bindingComponent, View root, int localFieldCount,
      ProgressBindingBase loadingLayout, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable RankingViewModel viewModel);

  @Nullable
  public RankingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RankingTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<RankingTopBinding>inflateInternal(inflater, R.layout.fragment_ranking, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
