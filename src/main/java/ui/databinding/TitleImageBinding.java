/*
 * Exposes the two text views and the thumbnail image of a title layout as final fields set in the
 * constructor. The binding observes no fields and declares no variables.
 */
package ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView thumbnail;

  public TitleImageBinding(Object _bindingComponent, View _root,
      TextView firstText, TextView secondText, ImageView thumbnail) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thumbnail = thumbnail;
  }
}
