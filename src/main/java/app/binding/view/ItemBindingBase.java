/*
 * Base for a menu item binding, holding an icon view and a label view plus the MenuUiModel item;
 * storing and binding the item is left to setItem in a subclass.
 */
package app.binding.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import bramevex.MenuUiModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    public ItemBindingBase(Object o, View root, ImageView imageView, TextView textView) {
        super(o, root, 0);
        this.iconView = imageView;
        this.labelView = textView;
    }

    public abstract void setItem(MenuUiModel item);

    /**
     * Mutable and public, unlike the view fields.
     */
    public MenuUiModel item;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    public static final int NO_ID = 0;

    public static ItemBindingBase bind(@NonNull View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }
}
