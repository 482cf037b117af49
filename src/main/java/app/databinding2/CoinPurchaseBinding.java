/*
 * Binds the coin purchase screen: the title variable feeds the message text, and the toolbar's
 * navigation button finishes the stored activity. Setters record which variable changed as bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, then updates only the views those bits touch. Construction maps the layout's views, clears
 * their tags, creates the click callback and then invalidates everything, so the first pass binds
 * all views.
 */
package app.databinding2;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import callback.OnClickListener;

import com.google.android.material.appbar.MaterialToolbar;

public final class CoinPurchaseBinding extends CoinPurchaseBaseBinding implements OnClickListener.Listener {

  /**
   * Maps the ids of views that have no bound expression to their slot in the array that
   * mapBindings fills. The retry button's slot 8 is why nine slots are requested.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galritec.R.id.coin_layout, 4);
    sViewsWithIds.put(com.galritec.R.id.owned_coins_title_text, 5);
    sViewsWithIds.put(com.galritec.R.id.description_text_view, 6);
    sViewsWithIds.put(com.galritec.R.id.notice_message_text, 7);
    sViewsWithIds.put(com.galritec.R.id.retry_purchase_button, 8);
  }
  public final OnClickListener mCallback2;

  /**
   * Guarded by this. The starting value of -1 is replaced with 4 when the constructor calls
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public CoinPurchaseBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private CoinPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[3]
        , (Button) bindings[8]
        , (MaterialToolbar) bindings[1]
        );
    this.messageText.setTag(null);
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.toolbar.setTag(null);
    root.setTag(com.galritec.R.id.dataBinding, this);
    this.mCallback2 = new OnClickListener(this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setActivity(Activity Activity) {
    this.activity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Bit 1 is never tested in executeBindings. The click callback reads this.activity when the
    // button is pressed, so a new activity takes effect without rebinding any view.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public final void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any id other than 1 or 5 returns false and stores nothing.
    boolean variableSet = true;
    if (1 == variableId) {
      setActivity((Activity) variable);
    } else if (5 == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // callback: the toolbar's navigation button (@{() -> activity.finish()})
  @Override
  public final void _internalCallbackOnClick(View callbackArg_0) {
    Activity activity = this.activity;
    if (activity != null) {
      activity.finish();
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = this.title;
    // Mask 0x5 fires on a title change or a full invalidate. After setTitle alone the flags are
    // 0x1, and 0x1 & 0x5 = 0x1, so only the text is refreshed; a null title is passed on as is.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.messageText, title);
    }
    // Runs only after invalidateAll, so the listener is attached once rather than on every title
    // change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.recyclerView.setHasFixedSize(true);
      this.toolbar.setNavigationOnClickListener(mCallback2);
    }
  }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
