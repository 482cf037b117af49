/*
 * Declares the views and variables of the favorite-zone layout for its generated implementation.
 * Five public fields hold the variable values that the implementation's setters write and its
 * executeBindings reads. Five final fields hold the views, two of them nested bindings of included
 * layouts. The count 2 given to ViewDataBinding is the number of observed local fields, matching
 * the two ids the implementation's onFieldChange handles.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import databinding.TicketBindingBase;

public abstract class FavoriteZoneBinding extends ViewDataBinding {

    /**
     * Each setter stores its value in the matching public field and schedules a rebind; the
     * rebind, not the setter, updates the views.
     */
    public abstract void setEnabled(Boolean enabled);

    public abstract void setVisible(Boolean visible);

    public abstract void setDescriptionText(String descriptionText);

    public abstract void setTicketCount(Integer ticketCount);

    public abstract void setTitleText(String titleText);

    @NonNull
    public final ImageButton favButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PageItemBindingBase ticketFrame;
    @NonNull
    public final TicketBindingBase nextTitleFrame;
    @NonNull
    public final TextView recoveryTitle;

    public Boolean enabled;
    public Boolean visible;
    public String descriptionText;
    public Integer ticketCount;
    public String titleText;

    public FavoriteZoneBinding(Object _bindingComponent, View _root, ImageButton favButton, ConstraintLayout rootLayout, PageItemBindingBase ticketFrame, TicketBindingBase nextTitleFrame, TextView recoveryTitle) {
        super(_bindingComponent, _root, 2);
        this.favButton = favButton;

        this.rootLayout = rootLayout;

        this.ticketFrame = ticketFrame;

        this.nextTitleFrame = nextTitleFrame;

        this.recoveryTitle = recoveryTitle;

    }

}
