/*
 * View binding for the waiting-for-sign-up screen. bind looks up the cancel button, description,
 * notice and title texts, and the toolbar, and keeps them in final fields. The root, a
 * LinearLayout, is both rootView and waitingSignUpRoot. The inflate overloads inflate
 * fragment_waiting_signup and hand its root to bind. A missing view ends in a NullPointerException
 * that names the first ID not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritec.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout fragment_waiting_signup (generated style).
 */
public final class WaitingSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This is the root view itself, reached under its own name; it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout waitingSignUpRoot;

  private WaitingSignUpBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull TextView descriptionText, @NonNull TextView noticeText, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout waitingSignUpRoot) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.descriptionText = descriptionText;
    this.noticeText = noticeText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.waitingSignUpRoot = waitingSignUpRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than parent, while still using parent for
    // layout params. The manual addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_waiting_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingSignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The checks go cancel, description, notice, title, then toolbar. id always holds the
      // current lookup, so the message reports the earliest absent view in that order.
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all five child
      // lookups have passed.
      LinearLayout waitingSignUpRoot = (LinearLayout) rootView;

      return new WaitingSignUpBinding((LinearLayout) rootView, cancelButton, descriptionText,
          noticeText, titleText, toolbar, waitingSignUpRoot);
    }
    // Only a break reaches this point. Its id is the failed lookup, shown by resource name rather
    // than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
