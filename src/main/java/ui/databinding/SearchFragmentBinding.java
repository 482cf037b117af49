/*
 * Exposes the search screen's views as final fields, plus a RewardedAdSource viewModel variable.
 * The views include the search box, back arrow, tag label, swipe-to-refresh container, three
 * RecyclerViews, count and no-match texts, and an included network-state binding. The superclass
 * is told the binding observes one field, which the subclass ties to that included binding.
 * inflate builds the concrete subclass from fragment_search_top with the default component.
 * setViewModel is abstract so the subclass can mark the value dirty and pass it on to the included
 * layout.
 */
package ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.RewardedAdSource;
import databinding.progress.ProgressBindingBase;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final Flow flowLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Not final, and null until setViewModel runs. Set it through setViewModel so that a rebind is
   * scheduled.
   */
  public RewardedAdSource viewModel;

  /**
   * A nested binding rather than a View; the subclass binds it together with this one.
   */
  @NonNull
  public final ProgressBindingBase networkState;

  @NonNull
  public final TextView keywordListCountText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView noMatchText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView searchTagRecyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView searchWordRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tagName;

  static {
    NONE = 0;
  }

  public SearchFragmentBinding(Object _bindingComponent, View _root,
      ImageView backArrow, ConstraintLayout constraint, Flow flowLayout, FrameLayout frameLayout,
      ProgressBindingBase networkState, TextView keywordListCountText,
      ConstraintLayout rootLayout, TextView noMatchText, RecyclerView recyclerView,
      RecyclerView searchTagRecyclerView, SearchView searchView,
      RecyclerView searchWordRecyclerView, SwipeRefreshLayout swipeRefreshLayout,
      TextView tagName) {
    // The 1 reserves one observable-field slot, which the subclass handles as localFieldId 0 in
    // onFieldChange.
    super(_bindingComponent, _root, 1);
    this.backArrow = backArrow;
    this.constraint = constraint;
    this.flowLayout = flowLayout;
    this.frameLayout = frameLayout;
    this.networkState = networkState;
    this.keywordListCountText = keywordListCountText;
    this.rootLayout = rootLayout;
    this.noMatchText = noMatchText;
    this.recyclerView = recyclerView;
    this.searchTagRecyclerView = searchTagRecyclerView;
    this.searchView = searchView;
    this.searchWordRecyclerView = searchWordRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagName = tagName;
  }

  public abstract void setViewModel(RewardedAdSource viewModel);

	@NonNull
	public static SearchFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, com.galritec.R.layout.fragment_search_top, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
