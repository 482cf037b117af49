/*
 * Binds a toolbar screen whose navigation click finishes the bound Activity. The click handler is
 * built once in the constructor and attached to the toolbar when executeBindings sees bit 0x2,
 * which only invalidateAll sets. setActivity only stores the Activity and sets bit 0x1. Because
 * onNavigationClick reads the field when a click arrives, changing the Activity needs no
 * re-attach.
 */
package mypagebinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.galritec.R;

import callback.ToolbarClickHandler;

public final class ToolbarBinding extends ToolbarBaseBinding implements ToolbarClickHandler.Listener {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is found by id; slots 0 and 1 are found by binding tags.
    sViewsWithIds.put(R.id.fragment_container_view, 2);
  }

  public long dirtyFlags = -1L;

  public final ToolbarClickHandler navigationClickHandler;

  public ToolbarBinding(DataBindingComponent bindingComponent, @NonNull final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }

  private ToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view
        , (MaterialToolbar) bindings[1]);
    final FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.toolbar.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.navigationClickHandler = new ToolbarClickHandler(this);
    invalidateAll();
  }

  @Override
  public final void setActivity(Activity activity) {
    this.activity = activity;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 1 is the id that setVariable maps to setActivity.
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x1 alone does nothing here; for example, setActivity after the first bind leaves the
    // listener as it is.
    if ((dirtyFlags & 0x2L) != 0) {
      this.toolbar.setNavigationOnClickListener(this.navigationClickHandler);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      setActivity((Activity) variable);
      return true;
    }
    return false;
  }

  /** Navigation (up) click: the activity ends. */
  @Override
  public final void onNavigationClick(View view) {
    // With no Activity set, the click is ignored.
    Activity activity = this.activity;
    if (activity != null) {
      activity.finish();
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 so the next executeBindings attaches the navigation listener again.
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }

}
