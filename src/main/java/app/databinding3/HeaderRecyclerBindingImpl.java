/*
 * Implements the section binding by locating its four views once; with no variables or
 * expressions, its rebind pass only clears the dirty flags. The constructor maps the views, clears
 * the root's binding tag, registers itself on the root and calls invalidateAll, which schedules
 * that empty pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galritec.R;

public final class HeaderRecyclerBindingImpl extends HeaderRecyclerBinding {

	/**
	 * Slot 0 is the root and slots 1 to 3 come from these ids; the constructor passes slot 3 as
	 * the RecyclerView and slot 2 as the button to match the base-class parameter order.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.header_title_text, 1);
		VIEWS_WITH_IDS.put(R.id.show_more_button, 2);
		VIEWS_WITH_IDS.put(R.id.recyclerView, 3);
	}
	public long dirtyFlags;

	public HeaderRecyclerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root));
	}

	private HeaderRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1],
				(RecyclerView) bindings[3], (Button) bindings[2]);
		// Replaced by invalidateAll at the end of the constructor.
		dirtyFlags = -1L;

		rootLayout.setTag(null);
		// Lets DataBindingUtil.getBinding on the root return this instance.
		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
		Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS);
		return bindings;
	}

	@Override
	public final void executeBindings() {
		// Nothing is bound, so the pass only clears the flags, after which hasPendingBindings
		// reports false.
		synchronized (this) {
			this.dirtyFlags = 0;
		}

	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks the binding pending; executeBindings never inspects
			// individual bits.
			dirtyFlags = 1;
		}

		requestRebind();
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		switch (localFieldId) {
			// No observable fields exist, so this always returns false.
			default: {
				return false;
			}
		}
	}

	@Override
	public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		// This layout has no variables.
		return false;
	}
}
