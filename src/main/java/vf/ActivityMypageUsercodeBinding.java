/*
 * Declares the activity_mypage_usercode binding, which exposes only the toolbar. Its static
 * methods inflate or attach the layout through DataBindingUtil and return the binding registered
 * for it.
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
 * Binding of activity_mypage_usercode.
 */
public abstract class ActivityMypageUsercodeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  protected ActivityMypageUsercodeBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMypageUsercodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return DataBindingUtil.inflate(inflater, R.layout.activity_mypage_usercode, null, false);
  }

  @NonNull
  public static ActivityMypageUsercodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_mypage_usercode, root, attachToRoot);
  }

  public static ActivityMypageUsercodeBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
