package app.tutorial.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.google.android.material.button.MaterialButton;
import com.galritec.ui.tutorial.HollowOutView;

public final class DialogViewTutorialBinding extends TutorialLayoutBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray viewIdMap;

  static {
    // Indices 1 to 3 must match the casts in the private constructor. Index 0 is the root layout,
    // so the bindings array has 4 slots.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(com.galritec.R.id.hollow_out_view, 1);
    viewIdMap.put(com.galritec.R.id.comment_balloon, 2);
    viewIdMap.put(com.galritec.R.id.start_button, 3);
  }

  /**
   * -1 sets every bit. x() in the constructor replaces it with 1 before the first bind.
   */
  public long dirtyFlags = -1;

  public DialogViewTutorialBinding(c_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 4, null, viewIdMap));
  }

  private DialogViewTutorialBinding(c_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[2]
        , (HollowOutView) bindings[1]
        , (MaterialButton) bindings[3]
        , (ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    // Tags the root view with this binding so it can be looked up from the view later.
    root.setTag(com.galritec.R.id.dataBinding, this);
    x();
  }

  @Override
  public final void r() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean v() {
    synchronized(this) {
        // Any nonzero flag means a rebind is still pending.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void x() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    C();
  }

  @Override
  public final boolean A(int localFieldId, int fieldId, Object object) {
    // This layout observes no fields, so no change is ever reported.
    switch (localFieldId) {
      default:
      return false;
    }
  }
}
