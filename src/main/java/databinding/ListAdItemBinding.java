/*
 * Binds one advert row. setAdTitle, or setVariable with id 40, stores the title, sets dirty bit 1
 * and asks for a rebind. executeBindings later copies the title's image URL and text into the two
 * views. The dirty long is the only state the setters share with executeBindings; it is read and
 * cleared in one locked step, so a setter that runs during a bind keeps its bit for the next pass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.glide.ImageBindingAdapter;

import com.galritec.R;
import com.galritec.data.entity.ComicAdTitle;

/**
 * Binding of list_ad_item, one ad title: slots 0 root, 1 cover, 2 title.
 */
public class ListAdItemBinding extends ViewDataBinding {
  @NonNull public final ImageView coverImage;
  @NonNull public final TextView titleText;

  @Nullable
  private ComicAdTitle mAdTitle;

  // bit 0: adTitle, bit 1: full rebind
  private long mDirtyFlags = -1;

  public ListAdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ListAdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    coverImage = (ImageView) bindings[1];
    titleText = (TextView) bindings[2];
    // mapBindings found these views by their generated tags. Clearing every slot, the root
    // included, removes those tags before setRootTag stores this binding on the root.
    for (Object view : bindings) {
      ((View) view).setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ListAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListAdItemBinding>inflateInternal(inflater, R.layout.list_ad_item, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setAdTitle(@Nullable ComicAdTitle adTitle) {
    this.mAdTitle = adTitle;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // This is the same id setVariable accepts, so observers hear the change whichever way the
    // value arrives.
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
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
    if (40 == variableId) {
      setAdTitle((ComicAdTitle) variable);
      return true;
    }
    return false;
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
    ComicAdTitle adTitle = mAdTitle;
    // Mask 3 passes for a new title or a full rebind. After setAdTitle on a bound row the flags
    // are 1, and 1 & 3 is 1, so both views update. A null title writes nothing, and the views keep
    // what they last showed.
    if ((dirtyFlags & 3L) != 0 && adTitle != null) {
      ImageBindingAdapter.loadImage(coverImage, adTitle.getImageUrl(), 0, 0, false, 0, 0);
      TextViewBindingAdapter.setText(titleText, adTitle.getTitle());
    }
  }
}
