/*
 * Holds a label TextView and a MaterialButton for a button layout; the constructor takes the root
 * first and the binding component last, then reorders them for ViewDataBinding.
 */
package app.binding.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBindingBase extends ViewDataBinding {
    public ButtonBindingBase(View root, TextView labelText, MaterialButton actionButton, Object o) {
        super(o, root, 0);
        this.labelText = labelText;
        this.actionButton = actionButton;
    }

    @NonNull
    public final TextView labelText;

    @NonNull
    public final MaterialButton actionButton;

    public static final int NO_ID = 0;

    public static ButtonBindingBase bind(@NonNull View view) {
        // Gets the binding for an already inflated view through DataBindingUtil.
        return androidx.databinding.DataBindingUtil.bind(view);
    }
}
