/*
 * Declares the view references and the nullable Boolean highlighted variable for a volume row, and
 * leaves setHighlighted to a subclass that records the change and schedules a rebind. The static
 * inflate builds the row from the item_normal_type layout through DataBindingUtil and returns the
 * binding that DataBindingUtil creates for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VolumeItemBaseBinding extends ViewDataBinding {
public static final int includeId = 0;
public VolumeItemBaseBinding(
final Object bindingComponent, final View root_, 
final TextView comicTitle, 
final ConstraintLayout rootLayout, 
final FrameLayout frameLayout, 
final TextView expiredText, 
final ImageView readTypeCoin, 
final ImageView readTypeImage, 
final TextView readTypeText, 
final TextView volumeTitle
) {

  super(bindingComponent, root_, 0);
  this.comicTitle = comicTitle
  ;
  this.rootLayout = rootLayout
  ;
  this.frameLayout = frameLayout
  ;
  this.expiredText = expiredText
  ;
  this.readTypeCoin = readTypeCoin
  ;
  this.readTypeImage = readTypeImage
  ;
  this.readTypeText = readTypeText
  ;
  this.volumeTitle = volumeTitle
  ;
}
@NonNull public final TextView comicTitle;
@NonNull public final ConstraintLayout rootLayout;
@NonNull public final FrameLayout frameLayout;
@NonNull public final TextView expiredText;
@NonNull public final ImageView readTypeCoin;
@NonNull public final ImageView readTypeImage;
@NonNull public final TextView readTypeText;
@NonNull public final TextView volumeTitle;
/**
 * May be null; the subclass unboxes null as false when it picks the background colour.
 */
public Boolean highlighted;
public abstract void setHighlighted(final Boolean highlighted);

    @androidx.annotation.NonNull
    public static VolumeItemBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters; the last argument
        // passes no binding component.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galritec.R.layout.item_normal_type, root, attachToRoot, null);
    }
}
