/*
 * Holds direct references to a recommendation row's three views, a ConstraintLayout root, an image
 * and a title, for a subclass that maps them from an inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RecommendItemBaseBinding extends ViewDataBinding {
public static final int includeId = 0;
public RecommendItemBaseBinding(
final Object bindingComponent, final View root_, 
final ConstraintLayout rootLayout, 
final ImageView recommendImage, 
final TextView recommendTitle
) {

  // A local field count of zero means no LiveData or observable fields are watched, so a
  // subclass's onFieldChange has nothing to handle.
  super(bindingComponent, root_, 0);
  this.rootLayout = rootLayout
  ;
  this.recommendImage = recommendImage
  ;
  this.recommendTitle = recommendTitle
  ;
}
@NonNull public final ConstraintLayout rootLayout;
@NonNull public final ImageView recommendImage;
@NonNull public final TextView recommendTitle;
}
