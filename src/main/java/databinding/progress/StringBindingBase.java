/*
 * Base for bindings of one nullable text value. It takes root before bindingComponent and observes
 * no fields.
 */
package databinding.progress;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StringBindingBase extends ViewDataBinding {

    public String text;

    public StringBindingBase(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }

    public abstract void setText(@Nullable String text);
}
