/*
 * Holds the final view references of the page item layout and the four bound values, and declares
 * the setters that PageItemBinding implements to update a value and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PageItemBindingBase extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView captionText;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final TextView nextButton;
    @androidx.annotation.NonNull
    public final ImageView iconImage;
    @androidx.annotation.NonNull
    public final ImageView overlayImage;
    /**
     * These values may be null and are read by executeBindings; each setter writes its value
     * before marking its dirty bit.
     */
    public Boolean mVisible;
    public String mTitle;
    public Integer mImageResId;
    public String mCaption;
    /**
     * Parameter order differs from field order: the icon image comes before the overlay image and
     * both texts, and the root layout comes last; PageItemBinding relies on this order when it
     * casts the bindings array slots.
     */
    public PageItemBindingBase(View root_, ImageView iconImage, ImageView overlayImage, TextView captionText
        , TextView titleText, TextView nextButton, ConstraintLayout rootLayout, Object bindingComponent) {
        super(bindingComponent, root_, 0);
        this.captionText = captionText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.nextButton = nextButton;
        this.iconImage = iconImage;
        this.overlayImage = overlayImage;
    }
    public abstract void setVisible(@androidx.annotation.Nullable Boolean visible);

    public abstract void setTitle(@androidx.annotation.Nullable String title);

    public abstract void setImageResId(@androidx.annotation.Nullable Integer imageResId);

    public abstract void setCaption(@androidx.annotation.Nullable String caption);

}
