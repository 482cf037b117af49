/*
 * Implements the screen binding, which owns an included view_network_state binding and keeps it in
 * step with its own state. The constructor maps thirteen view slots, records the included binding
 * as a child through setContainedBinding, and schedules a full pass. On a full pass
 * executeBindings marks the included layout as loading and passes a color attribute to the
 * swipe-refresh view through applyColorScheme. Whenever the view model or a full rebind is dirty,
 * it hands the view model to the child, then flushes that child. Lifecycle owner, invalidation and
 * pending checks are each forwarded to the child.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.galritec.R;
import com.galritec.ui.comic.top.IxviLiaViewModel;
import app.view.ViewExtensionsKt;
import databinding.progress.ProgressBindingBase;

public final class IxviLiaBindingImpl extends IxviLiaBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Thirteen slots in all; the include under view 0 is view_network_state, and its binding
		// object is placed in slot 2.
		INCLUDES = new ViewDataBinding.IncludedLayouts(13);
		INCLUDES.setIncludes(0, new String[]{"view_network_state"}, new int[]{2}, new int[]{R.layout.view_network_state});
		VIEWS_WITH_IDS = new SparseIntArray();
		// Slots 3 to 12 come from ids, with 4 and 5 mapped but not kept as fields; slot 1, the
		// SwipeRefreshLayout, is filled without an id entry.
		VIEWS_WITH_IDS.put(R.id.home_header_frame, 3);
		VIEWS_WITH_IDS.put(R.id.nested_scroll_view, 4);
		VIEWS_WITH_IDS.put(R.id.contents, 5);
		VIEWS_WITH_IDS.put(R.id.top_carousel, 6);
		VIEWS_WITH_IDS.put(R.id.tab_layout, 7);
		VIEWS_WITH_IDS.put(R.id.history_title_frame, 8);
		VIEWS_WITH_IDS.put(R.id.history_title, 9);
		VIEWS_WITH_IDS.put(R.id.history_title_recycler_view, 10);
		VIEWS_WITH_IDS.put(R.id.recycler_view, 11);
		VIEWS_WITH_IDS.put(R.id.searchButton, 12);
	}
	// bit 0: view model changed, bit 1: full rebind requested
	public long dirtyFlags;
	/**
	 * Child binding for the included network-state layout; in this class its setters are called
	 * only from executeBindings.
	 */
	public final ProgressBindingBase networkStateBinding;

	public IxviLiaBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root));
	}

	private IxviLiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot-to-parameter mapping: 9 history title, 8 its frame, 10 its list, 3 header frame, 11
		// main list, 12 search, 1 swipe refresh, 7 tabs, 6 carousel.
		super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[9],
				(FrameLayout) bindings[8], (RecyclerView) bindings[10], (FrameLayout) bindings[3],
				(RecyclerView) bindings[11], (FrameLayout) bindings[12], (SwipeRefreshLayout) bindings[1],
				(TabLayout) bindings[7], (RecyclerView) bindings[6]);
		dirtyFlags = -1L;

		rootLayout.setTag(null);
		this.networkStateBinding = (ProgressBindingBase) bindings[2];

		// Makes this binding the child's container, so rebind requests from the child are routed
		// through this binding.
		setContainedBinding(this.networkStateBinding);

		this.swipeRefresh.setTag(null);
		root.setTag(R.id.dataBinding, this);

		// Must come after networkStateBinding is assigned, since invalidateAll also invalidates
		// the child.
		invalidateAll();
	}

	private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
		Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS);
		return bindings;
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwards the owner so the included layout uses the same lifecycle as this screen.
		networkStateBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void setViewModel(IxviLiaViewModel value) {
		this.viewModel = value;

		synchronized (this) {
			dirtyFlags |= 1L;
		}

		// 37 is the id setVariable accepts for this variable.
		notifyPropertyChanged(37);

		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlagsLocal;
		synchronized (this) {
			dirtyFlagsLocal = this.dirtyFlags;
			// Reading and clearing together means a setViewModel during the pass sets a fresh bit
			// and schedules another pass.
			this.dirtyFlags = 0;
		}

		int colorPrimary = 0;
		IxviLiaViewModel viewModel = this.viewModel;

		if ((dirtyFlagsLocal & 2L) != 0) {
			// This is an attribute resource id, not a resolved color; applyColorScheme receives
			// the id.
			colorPrimary = androidx.appcompat.R.attr.colorPrimary;
		}

		if ((dirtyFlagsLocal & 2L) != 0) {
			// Only on a full rebind: after setViewModel alone the flags are 1, 1 & 2 is 0, so
			// loading is not reset to true and the color is not reapplied.
			this.networkStateBinding.setIsLoading(Boolean.TRUE);

			ViewExtensionsKt.applyColorScheme(this.swipeRefresh, colorPrimary);
		}

		if ((dirtyFlagsLocal & 3L) != 0) {
			// Runs when either bit is set; with flags 1 after setViewModel, 1 & 3 is 1, so the new
			// model, possibly null, reaches the child.
			networkStateBinding.setViewModel(viewModel);
		}

		// Applies the child's pending bindings within this pass, so the values set above reach its
		// views without waiting for a separate pass.
		executeBindingsOn(this.networkStateBinding);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}

		// A dirty child counts as pending even when this binding's own flags are clear.
		if (networkStateBinding.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Overwrites the view model bit, but the full-rebind bit still passes the 3 mask, so
			// the model is re-sent to the child.
			dirtyFlags = 2;
		}
		// Invalidating the child too keeps a full rebind from leaving the included layout on stale
		// values.
		networkStateBinding.invalidateAll();

		requestRebind();
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		switch (localFieldId) {
			// No observable fields are registered, so this always returns false.
			default: {
				return false;
			}
		}
	}

	@Override
	public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		boolean variableSet = true;
		// Returns true only for id 37; a non-null value of another type throws ClassCastException
		// from the cast.
		if (37 == variableId) {
			setViewModel((com.galritec.ui.comic.top.IxviLiaViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
