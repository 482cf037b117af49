/*
 * Declares the icon, title and subtitle handles of a settings row and the item they show;
 * ListItemMypageCommonBindingImpl maps the views and writes them from the item. inflate creates a
 * fresh row and bind attaches to one already inflated, and setItem must follow either call for the
 * row to show data.
 */
package mypagecommonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

/**
 * Binding of list_item_mypage_common.
 */
public abstract class ListItemMypageCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @Nullable
  protected setting.SettingItemModel mItem;

  protected ListItemMypageCommonBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable setting.SettingItemModel item);

  @Nullable
  public setting.SettingItemModel getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMypageCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is not attached and its root's layout parameters are not
    // resolved against a container.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_mypage_common, null, false);
  }

  @NonNull
  public static ListItemMypageCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_mypage_common, root, attachToRoot);
  }

  /**
   * Returns the binding already tagged on the view, or creates one from the view's layout.
   */
  public static ListItemMypageCommonBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
