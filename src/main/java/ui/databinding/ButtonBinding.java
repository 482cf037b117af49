/*
 * Binds the flow_row layout, whose single mapped view is a MaterialButton exposed through the
 * button field. The inflate helpers let the data binding library build the concrete subclass and
 * return it as this type.
 */
package ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final MaterialButton button;

  static {
    NONE = 0;
  }

  public ButtonBinding(Object _bindingComponent, View _root, MaterialButton button) {
    super(_bindingComponent, _root, 0);
    this.button = button;
  }

	@NonNull
	public static ButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Uses the default DataBindingComponent, so every binding inflated here shares whatever
		// component is set globally.
		return ViewDataBinding.<ButtonBinding>inflateInternal(inflater, com.galritec.R.layout.flow_row, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Passes no parent and no attach, so the returned root is detached and the caller adds it
		// to a hierarchy itself.
		return inflate(inflater, null, false);
	}
}
