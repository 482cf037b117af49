/*
 * Abstract data-binding base for a layout with a CheckBox. It holds a text and a checked value
 * that subclasses apply through the abstract setters, and bind returns the binding that
 * DataBindingUtil creates for an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final CheckBox checkBox;

  public String mText;

  public Boolean mChecked;

  public CheckBoxBinding(Object _bindingComponent, View _root,
      CheckBox checkBox) {
    super(_bindingComponent, _root, 0);
    this.checkBox = checkBox;
  }

  public abstract void setText(String text);

  public abstract void setChecked(Boolean checked);

  public static CheckBoxBinding bind(@androidx.annotation.NonNull View view) {
    return androidx.databinding.DataBindingUtil.bind(view);
  }
}
