/*
 * Exposes the views of a volume list item and inflates it, optionally under a parent. The views
 * are background and image frames, a sticky header image, volume and comic titles, an expired
 * label, a read-type image, coin and text, and a plain view. It also holds a Boolean selection
 * flag that subclasses apply.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VolumeItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Selection state. Because it is a Boolean, it can also be null.
     */
    public java.lang.Boolean mSelected;
    @NonNull
    public final TextView comicTitle;
    @NonNull
    public final ConstraintLayout rootLayout;
    public VolumeItemBinding(Object _bindingComponent, View _root, TextView comicTitle,
        ConstraintLayout rootLayout, FrameLayout backgroundFrame, TextView expiredText,
        ImageView readTypeCoin, ImageView readTypeImage, TextView readTypeText,
        ImageView stickyHeaderImage, View view, FrameLayout volumeImageFrame, TextView volumeTitle) {
        // Zero observed local fields. Selection is a plain variable, not an observable.
        super(_bindingComponent, _root, 0);
        this.comicTitle = comicTitle;
        this.rootLayout = rootLayout;
        this.backgroundFrame = backgroundFrame;
        this.expiredText = expiredText;
        this.readTypeCoin = readTypeCoin;
        this.readTypeImage = readTypeImage;
        this.readTypeText = readTypeText;
        this.stickyHeaderImage = stickyHeaderImage;
        this.view = view;
        this.volumeImageFrame = volumeImageFrame;
        this.volumeTitle = volumeTitle;
    }
    /**
     * VolumeItemBindingImpl stores this value and recolours backgroundFrame from it on the next
     * rebind.
     */
    public abstract void setSelected(java.lang.Boolean selected);

    @NonNull
    public final FrameLayout backgroundFrame;
    @NonNull
    public final TextView expiredText;
    @NonNull
    public final ImageView readTypeCoin;
    @NonNull
    public final ImageView readTypeImage;
    @NonNull
    public final TextView readTypeText;
    @NonNull
    public final ImageView stickyHeaderImage;
    @NonNull
    public final View view;
    @NonNull
    public final FrameLayout volumeImageFrame;
    @NonNull
    public final TextView volumeTitle;

    @androidx.annotation.NonNull
    public static VolumeItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. The null component
        // selects the default binding component.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galritec.R.layout.item_header_type, root, attachToRoot, null);
    }
}
