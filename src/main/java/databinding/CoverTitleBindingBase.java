/*
 * A base binding that keeps one ReadTypeItemUiModel in item and routes variable id 34 to the
 * abstract setItem, leaving what setItem does to the concrete class.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.reading.model.ReadTypeItemUiModel;

/** Binding of list_item_read_type (one way to read in the read check sheet). */
public abstract class CoverTitleBindingBase extends ViewDataBinding {
  @Nullable protected ReadTypeItemUiModel item;

  protected CoverTitleBindingBase(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  public abstract void setItem(@Nullable ReadTypeItemUiModel item);

  @Nullable
  public ReadTypeItemUiModel getItem() {
    return item;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false; a value of another type fails the cast with ClassCastException.
    if (34 == variableId) {
      setItem((ReadTypeItemUiModel) variable);
      return true;
    }
    return false;
  }

  @NonNull
  public static CoverTitleBindingBase bind(@NonNull View view) {
    // The cast fails with ClassCastException when view is bound by another binding class.
    return (CoverTitleBindingBase) DataBindingUtil.bind(view);
  }
}
