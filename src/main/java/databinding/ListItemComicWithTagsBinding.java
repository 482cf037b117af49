/*
 * Binds one title row with tags. setUiModel, or setVariable with id 34, stores the model, sets bit
 * 0, and requests a rebind. executeBindings then fills the cover, title, author, publisher, like
 * and favourite counts, and tags text from that model. A dirty-bit long, taken and cleared under
 * the instance lock, is the only state linking the setter and invalidateAll to executeBindings.
 * The views come from eight mapBindings slots that the private constructor casts into fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.glide.ImageBindingAdapter;
import app.reading.model.ComicWithTagsUiModel;

import com.galritec.R;

/**
 * Binding of list_item_comic_with_tags, one title row: slots 0 root, 1 cover, 2 title, 3 author,
 * 4 publisher, 5 like count, 6 favourite count, 7 tags.
 */
public class ListItemComicWithTagsBinding extends ViewDataBinding {
  @NonNull public final ImageView coverImage;
  @NonNull public final TextView titleText;
  @NonNull public final TextView authorText;
  @NonNull public final TextView publisherText;
  @NonNull public final TextView likeCountText;
  @NonNull public final TextView favoriteCountText;
  @NonNull public final TextView tagsText;

  @Nullable
  private ComicWithTagsUiModel mUiModel;

  // bit 0: uiModel, bit 1: full rebind
  private long mDirtyFlags = -1;

  public ListItemComicWithTagsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings has to return eight entries, so indices 1 to 7 exist for the casts that follow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }

  private ListItemComicWithTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    coverImage = (ImageView) bindings[1];
    titleText = (TextView) bindings[2];
    authorText = (TextView) bindings[3];
    publisherText = (TextView) bindings[4];
    likeCountText = (TextView) bindings[5];
    favoriteCountText = (TextView) bindings[6];
    tagsText = (TextView) bindings[7];
    // The generated tags mapBindings matched on are cleared from every slot, the root included;
    // setRootTag then puts this binding on the root.
    for (Object view : bindings) {
      ((View) view).setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ListItemComicWithTagsBinding bind(@NonNull View view) {
    return (ListItemComicWithTagsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, R.layout.list_item_comic_with_tags);
  }

  public void setUiModel(@Nullable ComicWithTagsUiModel uiModel) {
    this.mUiModel = uiModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // Notifies id 34, the same id setVariable routes to setUiModel.
    notifyPropertyChanged(34);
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
    if (34 == variableId) {
      setUiModel((ComicWithTagsUiModel) variable);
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
    ComicWithTagsUiModel uiModel = mUiModel;
    // Mask 3 is true after a new model (flags 1) or a full rebind (flags 2). A null model skips
    // the whole block, so every view keeps its previous content.
    if ((dirtyFlags & 3L) != 0 && uiModel != null) {
      ImageBindingAdapter.loadImage(coverImage, uiModel.getImageUrl(), 0, 0, false, 0, 0);
      TextViewBindingAdapter.setText(titleText, uiModel.getTitle());
      TextViewBindingAdapter.setText(authorText, uiModel.getAuthor());
      TextViewBindingAdapter.setText(publisherText, uiModel.getPublisher());
      // The counts go through String.valueOf, so a like count of 1200 is shown as the text 1200,
      // with no grouping or formatting.
      TextViewBindingAdapter.setText(likeCountText, String.valueOf(uiModel.getLikeCount()));
      TextViewBindingAdapter.setText(favoriteCountText, String.valueOf(uiModel.getFavoriteCount()));
      TextViewBindingAdapter.setText(tagsText, uiModel.getTagsText());
    }
  }
}
