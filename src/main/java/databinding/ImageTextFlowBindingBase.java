/*
 * Holds the views of the icon-and-text layout and the isManga value that subclasses turn into the
 * icon's drawable. It passes 0 to ViewDataBinding as its count of observed fields, so changes
 * reach the view only through setIsManga and a rebind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

abstract public class ImageTextFlowBindingBase extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Flow flow;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView label;

    /**
     * Stays null until setIsManga runs. The subclass binds null the same as false.
     */
    public Boolean isManga;

    public ImageTextFlowBindingBase(Object bindingComponent, View root, ImageView icon, ConstraintLayout container, Flow flow, ImageView imageView, TextView label) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.container = container;
        this.flow = flow;
        this.imageView = imageView;
        this.label = label;
    }

    public abstract void setIsManga(@Nullable Boolean isManga);
}
