/*
 * Declares the typed handle to the screen inflated from fragment_comic_top. It exposes a
 * swipe-refresh container, a top carousel, a tab row, a history section, a main RecyclerView and a
 * search frame. Its one variable, an IxviLiaViewModel, is forwarded by the implementing class to
 * an included network-state layout. Callers inflate it, may set a lifecycle owner, assign the view
 * model and then drive the views through these fields.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.galritec.ui.comic.top.IxviLiaViewModel;

public abstract class IxviLiaBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	/**
	 * Holds the last view model passed to setViewModel; reading it does not trigger any binding.
	 */
	public IxviLiaViewModel viewModel;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ImageView historyTitle;

	@NonNull
	public final FrameLayout historyTitleFrame;

	@NonNull
	public final RecyclerView historyTitleRecyclerView;

	@NonNull
	public final FrameLayout homeHeaderFrame;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final FrameLayout searchButton;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final RecyclerView topCarousel;

	/**
	 * Takes views in a fixed order that the implementing class fills from its bindings array;
	 * swapping two arguments of the same type, such as the three RecyclerViews, still compiles but
	 * wires the wrong view.
	 */
	public IxviLiaBinding(Object bindingComponent, View view,
	                       ConstraintLayout rootLayout,
	                       ImageView historyTitle,
	                       FrameLayout historyTitleFrame,
	                       RecyclerView historyTitleRecyclerView,
	                       FrameLayout homeHeaderFrame,
	                       RecyclerView recyclerView,
	                       FrameLayout searchButton,
	                       SwipeRefreshLayout swipeRefresh,
	                       TabLayout tabLayout,
	                       RecyclerView topCarousel) {
		// No observable fields are tracked by this binding itself.
		super(bindingComponent, view, 0);

		this.rootLayout = rootLayout;
		this.historyTitle = historyTitle;
		this.historyTitleFrame = historyTitleFrame;
		this.historyTitleRecyclerView = historyTitleRecyclerView;
		this.homeHeaderFrame = homeHeaderFrame;
		this.recyclerView = recyclerView;
		this.searchButton = searchButton;
		this.swipeRefresh = swipeRefresh;
		this.tabLayout = tabLayout;
		this.topCarousel = topCarousel;
	}

	/**
	 * Implementations record the value and schedule a rebind rather than updating views at once.
	 */
	public abstract void setViewModel(IxviLiaViewModel viewModel);

	@NonNull
	public static IxviLiaBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Inflates with the default DataBindingComponent.
		return ViewDataBinding.<IxviLiaBinding>inflateInternal(inflater, com.galritec.R.layout.fragment_comic_top, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
