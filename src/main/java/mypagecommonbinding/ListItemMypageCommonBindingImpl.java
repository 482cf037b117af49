/*
 * Implements the settings row binding with one dirty bit for the item and one for a full rebind.
 * setItem and invalidateAll set bits and request a rebind; executeBindings later copies and clears
 * the bits under the lock, then writes all three views from the item.
 */
package mypagecommonbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;

/**
 * The list_item_mypage_common binding: views found by id (slot 0 is the root).
 */
public class ListItemMypageCommonBindingImpl extends ListItemMypageCommonBinding {
  /**
   * Maps view ids to binding slots 1 to 3 for mapBindings, whose array of 4 leaves slot 0 for the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.icon_image, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true before the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ListItemMypageCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ListItemMypageCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so that bind on the same view can return it.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L << 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (34 == variableId) {
      setItem((setting.SettingItemModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable setting.SettingItemModel item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    setting.SettingItemModel item = mItem;
    // Any set bit rewrites every view, since the item is the only input.
    if (dirtyFlags != 0) {
      String title = item != null ? item.getTitle() : null;
      String subtitle = item != null ? item.getSubtitle() : null;
      int icon = item != null ? item.getIcon() : 0;
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, subtitle);
      // A null item or a null subtitle hides the subtitle, and an icon of 0 hides the icon, so an
      // item with only a title shows just the title.
      subtitleText.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
      iconImage.setImageResource(icon);
      iconImage.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
    }
  }
}
