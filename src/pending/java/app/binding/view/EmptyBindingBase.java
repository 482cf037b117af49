/*
 * Base binding with no view fields, only a constructor that calls ViewDataBinding.
 */
package app.binding.view;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding {

    public EmptyBindingBase(Object o, View root) {
        super(0, root, o);
    }
}
