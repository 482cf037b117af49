/*
 * Abstract data-binding base for a layout with a RadioButton. It carries a text and a checked
 * value that subclasses apply through the abstract setters; bind returns the binding that
 * DataBindingUtil creates for an inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final RadioButton radioButton;

  public String mText;

  public Boolean mChecked;

  public RadioButtonBinding(Object _bindingComponent, View _root,
      RadioButton radioButton) {
    super(_bindingComponent, _root, 0);
    this.radioButton = radioButton;
  }

  public abstract void setText(String text);

  public abstract void setChecked(Boolean checked);

  public static RadioButtonBinding bind(@androidx.annotation.NonNull View view) {
    return androidx.databinding.DataBindingUtil.bind(view);
  }
}
