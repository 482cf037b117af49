/*
 * Declares the views and five variables of the recovery layout for its generated implementation.
 * Nine final view fields cover a border view, title, detail, footer and rest texts, and image,
 * icon and badge views. Five public fields hold the values that the implementation's setters store
 * and its executeBindings reads. The 0 given to ViewDataBinding means no observed local fields, so
 * changes arrive only through the setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RecoveryBinding extends ViewDataBinding {

    /**
     * A true value shows the badge and hides the icon; false or null does the reverse, as the
     * implementation applies it.
     */
    public abstract void setVisible(Boolean visible);

    public abstract void setTitleText(String titleText);

    public abstract void setFooterText(String footerText);

    public abstract void setIconResId(Integer iconResId);

    public abstract void setDetailText(String detailText);

    @NonNull
    public final View border;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView restTextView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView badgeView;

    public Boolean visible;
    public String titleText;
    public String footerText;
    public Integer iconResId;
    public String detailText;

    public RecoveryBinding(Object _bindingComponent, View _root, View border, ConstraintLayout rootLayout, ImageView imageView, TextView footerView, TextView restTextView, TextView titleView, TextView detailView, ImageView iconView, ImageView badgeView) {
        super(_bindingComponent, _root, 0);
        this.border = border;

        this.rootLayout = rootLayout;

        this.imageView = imageView;

        this.footerView = footerView;

        this.restTextView = restTextView;

        this.titleView = titleView;

        this.detailView = detailView;

        this.iconView = iconView;

        this.badgeView = badgeView;

    }

    public static final int DEFAULT_VALUE = 0;

}
