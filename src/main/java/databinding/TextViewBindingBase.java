/*
 * Base for a one-TextView layout: it keeps that view as titleText and passes 0 observed fields to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class TextViewBindingBase extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    @NonNull
    public final TextView titleText;

    public TextViewBindingBase(Object bindingComponent, View root, TextView titleText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }
}
