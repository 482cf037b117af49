/*
 * Implements the carousel image binding, locating a ConstraintLayout root and one ImageView at
 * construction and keeping only the ImageView. Because the layout binds nothing, the scheduled
 * rebind passes do no more than reset dirtyFlags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class ImageViewBindingImpl extends ImageViewBinding {

	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		// Slot 1 for image_view; slot 0 is the root.
		VIEWS_WITH_IDS.put(R.id.image_view, 1);
	}
	public long dirtyFlags;

	public ImageViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root));
	}

	private ImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Only slot 1 goes to the base class; slot 0 is used just to clear its tag, and it must be
		// a ConstraintLayout or that cast throws ClassCastException.
		super(bindingComponent, root, (ImageView) bindings[1]);
		dirtyFlags = -1L;

		((ConstraintLayout) bindings[0]).setTag(null);
		// Lets DataBindingUtil.getBinding on the root return this instance.
		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
		// Two slots, so VIEWS_WITH_IDS may only use index 1.
		Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS);
		return bindings;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// No bound expressions, so clearing the flags completes the pass.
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
			// Any nonzero value marks the binding pending until executeBindings runs.
			dirtyFlags = 2;
		}

		requestRebind();
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		switch (localFieldId) {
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
