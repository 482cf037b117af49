/*
 * An abstract binding for activity_welcome that holds the six views the screen works with: three
 * TextView links, two CheckBoxes and a MaterialButton. It offers static inflate and bind entry
 * points through DataBindingUtil. The concrete object is ActivityWelcomeBindingImpl, which the
 * welcome package's mapper returns for this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

/**
 * Binding of activity_welcome.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView termsLink;

  @NonNull
  public final android.widget.TextView privacyLink;

  @NonNull
  public final android.widget.TextView commercialLink;

  @NonNull
  public final android.widget.CheckBox termsCheckBox;

  @NonNull
  public final android.widget.CheckBox privacyCheckBox;

  @NonNull
  public final com.google.android.material.button.MaterialButton submitButton;

  /**
   * The fields are final and set only here, so a binding always points at the views it was created
   * with; localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityWelcomeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView termsLink, android.widget.TextView privacyLink, android.widget.TextView commercialLink, android.widget.CheckBox termsCheckBox, android.widget.CheckBox privacyCheckBox, com.google.android.material.button.MaterialButton submitButton) {
    super(bindingComponent, root, localFieldCount);
    this.termsLink = termsLink;
    this.privacyLink = privacyLink;
    this.commercialLink = commercialLink;
    this.termsCheckBox = termsCheckBox;
    this.privacyCheckBox = privacyCheckBox;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return DataBindingUtil.inflate(inflater, R.layout.activity_welcome, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil goes through the data-binding mapper, which gives an
    // ActivityWelcomeBindingImpl only when the inflated root carries the tag
    // "layout/activity_welcome_0".
    return DataBindingUtil.inflate(inflater, R.layout.activity_welcome, root, attachToRoot);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    // Returns the binding already stored on view, or makes one through the mapper; the return type
    // casts the result, so a view bound to another binding class fails with ClassCastException.
    return DataBindingUtil.bind(view);
  }
}
