/*
 * Implements the list row binding: it locates the row's views once at construction and turns
 * isManga into either the manga or the webtoon drawable on typeIcon. setIsManga and invalidateAll
 * only set bits in dirtyFlags under the instance lock and call requestRebind. executeBindings
 * later takes and clears those bits and applies the drawable. Because the constructor ends with
 * invalidateAll, the first pass sets the icon even if isManga was never assigned.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class ComicItemBindingImpl extends ComicItemBinding {

	/**
	 * Maps each plain view id to its slot in the bindings array; slots 0 and 1 are filled from the
	 * root and typeIcon instead.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.image, 2);
		VIEWS_WITH_IDS.put(R.id.title_text, 3);
		VIEWS_WITH_IDS.put(R.id.tag_view, 4);
		VIEWS_WITH_IDS.put(R.id.notice, 5);
	}
	// bit 0: isManga changed, bit 1: full rebind requested
	public long dirtyFlags;

	public ComicItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root));
	}

	private ComicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(root, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[4],
				(TextView) bindings[3], (ConstraintLayout) bindings[0], bindingComponent);
		// -1 marks everything dirty until invalidateAll below narrows it to the full-rebind bit.
		dirtyFlags = -1L;

		// Clears the binding tags that mapBindings read to find these two views.
		typeIcon.setTag(null);
		rootLayout.setTag(null);
		// Lets DataBindingUtil.getBinding on the root return this instance.
		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
		// Six slots: 0 root, 1 typeIcon, 2 image, 3 title, 4 tag, 5 notice; the constructor
		// reorders them into the base-class parameter order.
		Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS);
		return bindings;
	}

	@Override
	public final void setIsManga(Boolean value) {
		// The field is written outside the lock; only the dirty bit is guarded.
		this.isManga = value;

		synchronized (this) {
			dirtyFlags |= 1L;
		}

		// Notifies property observers with id 18, the same id setVariable accepts for this
		// variable.
		notifyPropertyChanged(18);

		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlagsLocal;
		synchronized (this) {
			dirtyFlagsLocal = this.dirtyFlags;
			// Reading and zeroing the flags together means a setIsManga racing with this pass sets
			// a fresh bit and schedules another pass instead of being lost.
			this.dirtyFlags = 0;
		}

		Boolean isManga = this.isManga;
		Drawable drawable = null;

		if ((dirtyFlagsLocal & 3L) != 0) {
			// A null isManga unboxes to false, so a row without a value shows the webtoon icon.
			// Example: right after construction the flags are 2, 2 & 3 is nonzero, isManga is
			// null, and ic_webtoon is loaded.
			boolean isMangaValue = ViewDataBinding.safeUnbox(isManga);

			if ((dirtyFlagsLocal & 3) != 0) {
				dirtyFlagsLocal |= isMangaValue
						? 8L
						: 4L;
			}

			if (isMangaValue) {
				// Loaded from typeIcon's context on every pass that reaches here; nothing is
				// cached between rebinds.
				drawable = AppCompatResources.getDrawable(this.typeIcon.getContext(), R.drawable.ic_manga);
			}
			else {
				drawable = AppCompatResources.getDrawable(this.typeIcon.getContext(), R.drawable.ic_webtoon);
			}
		}

		// Same mask as above, so the drawable is assigned only on a pass where it was computed and
		// is never the null default.
		if ((dirtyFlagsLocal & 3L) != 0) {
			this.typeIcon.setImageDrawable(drawable);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, including the full-rebind bit from invalidateAll, counts as pending.
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Overwrites rather than ORs, dropping the isManga bit; the full-rebind bit alone
			// still passes the 3 mask, so the icon is recomputed.
			dirtyFlags = 2;
		}

		requestRebind();
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		switch (localFieldId) {
			default: {
				// No observable fields are registered, so no field change ever triggers a rebind
				// here.
				return false;
			}
		}
	}

	@Override
	public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		boolean variableSet = true;
		// Returns true only for id 18; null is accepted and later shows the webtoon icon, while a
		// non-null value that is not a Boolean throws ClassCastException from the cast.
		if (18 == variableId) {
			setIsManga((Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
