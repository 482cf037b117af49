/*
 * Holds a bookshelf item's six views as final fields set once by the constructor, so callers use
 * them directly; binding passes are left to the subclass.
 */
package app.binding.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BookshelfItemBindingBase extends ViewDataBinding {
    public BookshelfItemBindingBase(Object o, View root, TextView author, ImageView image,
                                    CheckBox checkbox, View divider,
                                    ConstraintLayout frame, TextView title) {
        // The 0 is the count of observable local fields, so no field listeners are set up.
        super(o, root, 0);
        this.authorText = author;
        this.thumbnailImage = image;
        this.checkBox = checkbox;
        this.divider = divider;
        // The frame argument becomes rootLayout, just as image became thumbnailImage above.
        this.rootLayout = frame;
        this.titleText = title;
    }
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final View divider;

    public static final int NO_ID = 0;
}
