/*
 * Declares the fragment_mypage_usercode binding. It exposes the toolbar and the user code text
 * view, and holds a userCodeId variable whose setter subclasses implement to show the id in that
 * view. The static methods inflate or attach the layout through DataBindingUtil.
 */
package vf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

/**
 * Binding of fragment_mypage_usercode.
 */
public abstract class FragmentMypageUsercodeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final android.widget.TextView userCodeText;

  /**
   * Null until setUserCodeId is called.
   */
  @Nullable
  protected String mUserCodeId;

  protected FragmentMypageUsercodeBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView userCodeText) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.userCodeText = userCodeText;
  }

  /**
   * Implementations store the value and request a rebind.
   */
  public abstract void setUserCodeId(@Nullable String userCodeId);

  @Nullable
  public String getUserCodeId() {
    return mUserCodeId;
  }

  @NonNull
  public static FragmentMypageUsercodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mypage_usercode, null, false);
  }

  @NonNull
  public static FragmentMypageUsercodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mypage_usercode, root, attachToRoot);
  }

  public static FragmentMypageUsercodeBinding bind(@NonNull View view) {
    // Returns the binding registered for a view already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
