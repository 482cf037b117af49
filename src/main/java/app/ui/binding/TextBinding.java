/*
 * Abstract data-binding base holding a text value that subclasses apply through setText. The
 * constructor takes root then component and hands them to super in the other order.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public String mText;

  public TextBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setText(String text);

  public static TextBinding bind(@androidx.annotation.NonNull View view) {
    return androidx.databinding.DataBindingUtil.bind(view);
  }
}
