/*
 * Holds typed references to the views of a comic item layout: two labels, a cover image, a coin
 * image, and count and price texts. It also holds a Boolean selection flag that subclasses set
 * through setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ComicItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Selection state for subclasses. Because it is a Boolean, it can be null as well as true or
     * false.
     */
    public java.lang.Boolean mSelected;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    public ComicItemBinding(Object _bindingComponent, View _root, TextView firstLabel,
        TextView secondLabel, ImageView coverImage, ImageView coinIcon, TextView countText,
        TextView priceText) {
        super(_bindingComponent, _root, 0);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.coverImage = coverImage;
        this.coinIcon = coinIcon;
        this.countText = countText;
        this.priceText = priceText;
    }
    public abstract void setSelected(java.lang.Boolean selected);

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView coinIcon;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView priceText;
}
