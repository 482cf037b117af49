/*
 * Base binding for a label layout. It exposes no views and observes no fields.
 */
package ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  public LabelBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
  }
}
