/*
 * Binds one announcement row. Calling setItem, or setVariable with id 34, stores the model, sets
 * bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings swaps the flags out
 * under the lock. When either bit is set, it writes the item's title to titleText and its
 * announcedAt value to contentText.
 */
package mypagebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import mypage.announce.AnnounceUiModel;

public final class DividerItemBinding extends DividerItemBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the divider is found by id; slots 0 to 2 are found by binding tags, so those are the
    // views whose tags are cleared.
    sViewsWithIds.put(R.id.divider, 3);
  }

  public long dirtyFlags = -1L;

  public DividerItemBinding(DataBindingComponent bindingComponent, @NonNull final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }

  private DividerItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view
        , (TextView) bindings[1], (View) bindings[3], (TextView) bindings[2]);
    this.contentText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setItem(AnnounceUiModel item) {
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 34 is the id that setVariable maps to setItem.
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Mask 3 keeps bits 0x1 and 0x2; a non-zero result means the texts must be rewritten.
    final long itemTitle = 3L & dirtyFlags;
    final String itemAnnouncedAt;
    String itemTitle_ = null;
    final AnnounceUiModel item = this.item;
    if (itemTitle != 0) {
      if(item != null) {
        // read item.title
        itemTitle_ = item.getTitle();
        // read item.announcedAt
        itemAnnouncedAt = item.getAnnouncedAt();
      }
      else {
        // A null item leaves both strings null, so both texts are cleared.
        itemAnnouncedAt = null;
      }
    }
    else {
      itemAnnouncedAt = null;
    }
    // batch finished
    if (itemTitle != 0) {
      // Both texts go through the adapter, which skips setText when the text has not changed.
      TextViewBindingAdapter.setText(this.contentText, itemAnnouncedAt);
      TextViewBindingAdapter.setText(this.titleText, itemTitle_);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (34 == variableId) {
      setItem((AnnounceUiModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }

}
