/*
 * Exposes the ticket layout's views as final fields and observes nothing, since it passes 0 fields
 * to ViewDataBinding. The values come only from whatever the subclass hands to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class TicketBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView hourText;
    @NonNull
    public final TextView hourUnitText;
    @NonNull
    public final TextView inText;
    @NonNull
    public final TextView minUnitText;
    @NonNull
    public final TextView minutesText;
    @NonNull
    public final TextView newText;
    @NonNull
    public final ImageView ticketImage;
    @NonNull
    public final FrameLayout selreMexFrame;

    /**
     * Parameters are in a fixed order that does not follow the layout's slots. A subclass must
     * pass each view in this order, or views get swapped between fields of the same type without
     * any error.
     */
    public TicketBindingBase(Object bindingComponent, View root, TextView hourText, TextView hourUnitText, TextView inText, TextView minUnitText, TextView minutesText, TextView newText, ImageView ticketImage, FrameLayout selreMexFrame) {
        super(bindingComponent, root, 0);
        this.hourText = hourText;
        this.hourUnitText = hourUnitText;
        this.inText = inText;
        this.minUnitText = minUnitText;
        this.minutesText = minutesText;
        this.newText = newText;
        this.ticketImage = ticketImage;
        this.selreMexFrame = selreMexFrame;
    }

}
