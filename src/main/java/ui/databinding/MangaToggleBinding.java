/*
 * Holds the views of a toggle layout (an icon, an image, a text and the root) plus a nullable
 * Boolean isManga that the subclass turns into the icon's drawable. setIsManga is the entry point
 * for changing that value and scheduling a rebind.
 */
package ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MangaToggleBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * May be null; the subclass unboxes null as false when it binds.
   */
  public Boolean isManga;

  static {
    NONE = 0;
  }

  public MangaToggleBinding(Object _bindingComponent, View _root,
      ImageView icon, ConstraintLayout root, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setIsManga(Boolean isManga);
}
