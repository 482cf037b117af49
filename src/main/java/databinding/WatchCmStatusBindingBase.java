/*
 * Abstract data binding for the watch-CM row. It holds a count text and a progress bar, plus the
 * WatchCmState variable that the subclass's setState stores and binds. setVariable routes id 31 to
 * setState, and getState returns the last stored state. bind gets the binding for an already
 * inflated row.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galritec.ui.comic.common.WatchCmState;

/** Binding of list_item_watch_cm (the read check sheet's watch CM row). */
public abstract class WatchCmStatusBindingBase extends ViewDataBinding {
  @NonNull public final TextView watchCmCount;
  @NonNull public final ProgressBar progressBar;
  /**
   * getState reads this field, so it reflects only what setState has stored.
   */
  @Nullable protected WatchCmState watchCmState;

  protected WatchCmStatusBindingBase(Object bindingComponent, View root, TextView watchCmCount,
      ProgressBar progressBar) {
    super(bindingComponent, root, 0);
    this.watchCmCount = watchCmCount;
    this.progressBar = progressBar;
  }

  public abstract void setState(@Nullable WatchCmState state);

  @Nullable
  public WatchCmState getState() {
    return watchCmState;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (31 == variableId) {
      setState((WatchCmState) variable);
      return true;
    }
    return false;
  }

  @NonNull
  public static WatchCmStatusBindingBase bind(@NonNull View view) {
    // DataBindingUtil.bind chooses the binding class from the view's layout. The cast assumes that
    // layout is the watch-CM row.
    return (WatchCmStatusBindingBase) DataBindingUtil.bind(view);
  }
}
