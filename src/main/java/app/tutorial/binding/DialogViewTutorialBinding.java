/*
 * Binds the tutorial dialog layout: the data-binding view map finds the comment balloon text,
 * hollow-out view and start button, and these plus the root layout go to TutorialLayoutBinding.
 * With no variables or observed fields, binding only clears the single dirty bit that
 * invalidateAll sets.
 */
package app.tutorial.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.galritec.ui.tutorial.HollowOutView;

public final class DialogViewTutorialBinding extends TutorialLayoutBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    // Views map to indexes 1 to 3; index 0 is not in the map and is passed on as the root layout.
    viewIdMap.put(com.galritec.R.id.hollow_out_view, 1);
    viewIdMap.put(com.galritec.R.id.comment_balloon, 2);
    viewIdMap.put(com.galritec.R.id.start_button, 3);
  }

  public long dirtyFlags = -1;

  public DialogViewTutorialBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 sizes the bindings array for the root slot and the three mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  private DialogViewTutorialBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[2]
        , (HollowOutView) bindings[1]
        , (MaterialButton) bindings[3]
        , (ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    root.setTag(com.galritec.R.id.dataBinding, this);
    // Sets the dirty bit and asks for a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
