/*
 * Binds one bookshelf row for a purchased title. setComic, or setVariable with id 34, stores the
 * model, sets bit 0x1 and asks for a rebind. executeBindings then writes the model's cover URL and
 * title into the image and text views. The dirty bits pass the work from the setters and
 * invalidateAll to executeBindings, which takes and clears them together under the instance lock.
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
import app.reading.model.ComicBookshelfUiModel;

/**
 * Binding of list_item_comic_bookshelf (one purchased title: cover and title), in the shape the
 * data-binding compiler gives: variable comic.
 */
public class ListItemComicBookshelfBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @Nullable
  public ComicBookshelfUiModel comic;

  /**
   * Every bit is set at first; the constructor's invalidateAll then leaves only 0x2.
   */
  private long dirtyFlags = -1L;

  public ListItemComicBookshelfBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ListItemComicBookshelfBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    imageView = (ImageView) bindings[1];
    imageView.setTag(null);
    titleText = (TextView) bindings[2];
    titleText.setTag(null);
    // Storing this binding on the root under R.id.dataBinding lets a later bind or getBinding on
    // that view return this same instance.
    root.setTag(com.galritec.R.id.dataBinding, this);
    invalidateAll();
  }

  @NonNull
  public static ListItemComicBookshelfBinding bind(@NonNull View view) {
    return (ListItemComicBookshelfBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        com.galritec.R.layout.list_item_comic_bookshelf);
  }

  public void setComic(@Nullable ComicBookshelfUiModel comic) {
    this.comic = comic;
    synchronized (this) {
      // Bit 0x1 marks a new comic; 0x2 is the full-rebind bit.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 34 is the id setComic notifies.
    if (34 == variableId) {
      setComic((ComicBookshelfUiModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    ComicBookshelfUiModel comic = this.comic;
    String imageUrl = null;
    String title = null;
    // The getters run only for a non-null comic, but the second check writes whenever a bit is
    // set. Example: setComic(null) gives flags 0x1, and 0x1 & 0x3 is nonzero, so the loader gets a
    // null URL and the title is set to null, emptying both views.
    if ((flags & 0x3L) != 0 && comic != null) {
      imageUrl = comic.getImageUrl();
      title = comic.getTitle();
    }
    if ((flags & 0x3L) != 0) {
      ImageBindingAdapter.loadImage(imageView, imageUrl, 0, 0, true, 0, 0);
      TextViewBindingAdapter.setText(titleText, title);
    }
  }
}
