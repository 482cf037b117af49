/*
 * Base binding for the tutorial layout, holding non-null references to its four views so
 * subclasses and callers reach them directly. The static bind method delegates to DataBindingUtil
 * and casts the binding it returns for the view to this type.
 */
package app.tutorial.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galritec.ui.tutorial.HollowOutView;

public abstract class TutorialLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView commentBalloon;

  @NonNull
  public final HollowOutView hollowOutView;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public TutorialLayoutBinding(Object _bindingComponent, View _root,
      TextView commentBalloon, HollowOutView hollowOutView, MaterialButton startButton,
      ConstraintLayout rootLayout) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, matching the subclass's
    // onFieldChange, which always returns false.
    super(_bindingComponent, _root, 0);
    this.commentBalloon = commentBalloon;
    this.hollowOutView = hollowOutView;
    this.startButton = startButton;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static TutorialLayoutBinding bind(@NonNull View view) {
    return (TutorialLayoutBinding) androidx.databinding.DataBindingUtil.bind(view);
  }
}
