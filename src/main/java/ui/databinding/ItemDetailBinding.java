/*
 * Exposes the views of an item detail layout as final fields set once in the constructor: title,
 * author, favourite and like-count texts, an image, a Flow helper and the ConstraintLayout root.
 * The trailing 0 passed to the superclass means no fields are observed, so nothing in this binding
 * triggers a rebind by itself.
 */
package ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView titleText;

  static {
    NONE = 0;
  }

  public ItemDetailBinding(Object _bindingComponent, View _root,
      TextView authorText, TextView favoriteText, Flow flow, ConstraintLayout root,
      ImageView imageView, TextView likeCountText, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.authorText = authorText;
    this.favoriteText = favoriteText;
    this.flow = flow;
    this.root = root;
    this.imageView = imageView;
    this.likeCountText = likeCountText;
    this.titleText = titleText;
  }
}
