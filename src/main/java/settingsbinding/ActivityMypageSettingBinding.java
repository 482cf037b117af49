/*
 * Declares the activity_mypage_setting binding. It holds the toolbar and an activity variable
 * whose setter subclasses implement. Its static methods inflate or attach the layout through
 * DataBindingUtil, which returns the binding registered for that layout.
 */
package settingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

/**
 * Binding of activity_mypage_setting.
 */
public abstract class ActivityMypageSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Read by the subclass when it binds; stays null until setActivity is called.
   */
  @Nullable
  protected android.app.Activity mActivity;

  protected ActivityMypageSettingBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable android.app.Activity activity);

  @Nullable
  public android.app.Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMypageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return DataBindingUtil.inflate(inflater, R.layout.activity_mypage_setting, null, false);
  }

  @NonNull
  public static ActivityMypageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_mypage_setting, root, attachToRoot);
  }

  /**
   * Meant for a view already inflated from this layout.
   */
  public static ActivityMypageSettingBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
