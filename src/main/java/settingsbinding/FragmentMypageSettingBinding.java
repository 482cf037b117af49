/*
 * Declares the fragment_mypage_setting binding, which only exposes the RecyclerView as list. The
 * static methods inflate or attach the layout through DataBindingUtil and return the binding
 * registered for it.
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
 * Binding of fragment_mypage_setting.
 */
public abstract class FragmentMypageSettingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  protected FragmentMypageSettingBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView list) {
    super(bindingComponent, root, localFieldCount);
    this.list = list;
  }

  @NonNull
  public static FragmentMypageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mypage_setting, null, false);
  }

  @NonNull
  public static FragmentMypageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mypage_setting, root, attachToRoot);
  }

  /**
   * Returns the binding registered for a view already inflated from this layout.
   */
  public static FragmentMypageSettingBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
