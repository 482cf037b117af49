/*
 * Declares the views and four visibility variables of the home-zones layout for its generated
 * implementation. The public Boolean fields hold the values that the implementation's setters
 * store and its executeBindings reads. The final fields hold the root, an image view and two
 * nested bindings of included layouts; those two bindings are the observed local fields counted in
 * the super call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HomeZonesBinding extends ViewDataBinding {

    /**
     * Each setter only stores a value and schedules a rebind; when the rebind applies a null
     * value, it treats it as false.
     */
    public abstract void setPopularVisible(Boolean popularVisible);

    public abstract void setImageVisible(Boolean imageVisible);

    public abstract void setTicketVisible(Boolean ticketVisible);

    public abstract void setFavoriteVisible(Boolean favoriteVisible);

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FavoriteZoneBinding favoriteZone;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecommendBindingBase popularZone;

    public Boolean imageVisible;
    public Boolean popularVisible;
    public Boolean ticketVisible;
    public Boolean favoriteVisible;

    public HomeZonesBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, FavoriteZoneBinding favoriteZone, ImageView imageView, RecommendBindingBase popularZone) {
        super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;

        this.favoriteZone = favoriteZone;

        this.imageView = imageView;

        this.popularZone = popularZone;

    }

    public static final int DEFAULT_VALUE = 0;

}
