/*
 * View binding for the e-mail sign-up screen. It finds the toolbar, e-mail field and its layout,
 * notes text and next button once, and keeps them in final fields. getRoot returns the root. Both
 * inflate overloads inflate fragment_signup and pass the root to bind. bind fails with a
 * NullPointerException naming the first required view it cannot find. There are no variables or
 * rebinds; the fields only cache the view references.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout fragment_signup (generated style).
 */
public final class SignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView notesText;

  /**
   * This is the same object as rootView: the layout's root, already cast to the LinearLayout it
   * must be.
   */
  @NonNull
  public final LinearLayout signUpRoot;

  @NonNull
  public final MaterialToolbar toolbar;

  private SignUpBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailLayout, @NonNull MaterialButton nextButton,
      @NonNull TextView notesText, @NonNull LinearLayout signUpRoot,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.nextButton = nextButton;
    this.notesText = notesText;
    this.signUpRoot = signUpRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to build layout params from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params, but it returns the
    // layout's own root rather than parent, so bind receives the right view. Attaching by hand
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run in this fixed order, and id keeps the ID being looked up. If notes_text
      // and toolbar are both absent, the error names notes_text.
      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout signUpRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SignUpBinding((LinearLayout) rootView, emailEditText, emailLayout, nextButton,
          notesText, signUpRoot, toolbar);
    }
    // This is reached only through a break, with id still holding the lookup that returned null.
    // getResourceName turns that ID into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
