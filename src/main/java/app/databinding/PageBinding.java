/*
 * Gives typed access to the single ImageView of a page layout and reports no observed fields to
 * the data binding base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PageBinding extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final ImageView pageImage;
    public PageBinding(Object _bindingComponent, View _root, ImageView pageImage) {
        super(_bindingComponent, _root, 0);
        this.pageImage = pageImage;
    }
}
