/*
 * Exposes the views of the volume info dialog and inflates that layout without a parent. The views
 * are a cover image, a title, author and publisher texts, a tags RecyclerView, a description text
 * and two border views, all in a ConstraintLayout root. Callers read the final fields after
 * inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VolumeInfoBinding extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final View border1;
    @NonNull
    public final View border2;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView publisherText;
    @NonNull
    public final RecyclerView tagsArea;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView volumeImage;
    public VolumeInfoBinding(Object _bindingComponent, View _root, TextView authorText,
        View border1, View border2, ConstraintLayout rootLayout, TextView descriptionText,
        TextView publisherText, RecyclerView tagsArea, TextView titleText, ImageView volumeImage) {
        // Zero observed local fields, so nothing in this layout registers change listeners.
        super(_bindingComponent, _root, 0);
        this.authorText = authorText;
        this.border1 = border1;
        this.border2 = border2;
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.publisherText = publisherText;
        this.tagsArea = tagsArea;
        this.titleText = titleText;
        this.volumeImage = volumeImage;
    }

    @androidx.annotation.NonNull
    public static VolumeInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Returns a root with no parent. The caller must attach the returned root view. The null
        // component selects the default binding component.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galritec.R.layout.fragment_info_dialog, null, false, null);
    }
}
