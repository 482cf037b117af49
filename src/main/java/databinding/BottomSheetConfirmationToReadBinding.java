/*
 * A binding for the read confirmation sheet that exposes its cover image, two texts and a list,
 * and holds one variable, model. setModel, or setVariable with id 40, marks the binding dirty and
 * requests a rebind; executeBindings then loads the model's volume image into cover with Glide.
 * Only cover is driven by data: titles, recoveryStatus and list are just handed out as views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galritec.R;

import app.reading.model.ReadableUiModel;

/**
 * Binding of bottom_sheet_confirmation_to_read (the read check sheet): model puts the episode's
 * volume image on the cover.
 */
public final class BottomSheetConfirmationToReadBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only three views are found by id; cover sits in slot 1 with no entry here, and slot 0 is the
    // root, which gives the 5 slots below.
    sViewsWithIds.put(R.id.titles, 2);
    sViewsWithIds.put(R.id.recovery_status, 3);
    sViewsWithIds.put(R.id.list, 4);
  }

  @NonNull public final ImageView cover;
  @NonNull public final TextView titles;
  @NonNull public final TextView recoveryStatus;
  @NonNull public final RecyclerView list;
  /**
   * Assigning model directly marks nothing dirty and requests no rebind; setModel does both.
   */
  @Nullable public ReadableUiModel model;
  public long mDirtyFlags = -1L;

  public BottomSheetConfirmationToReadBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private BottomSheetConfirmationToReadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.cover = (ImageView) bindings[1];
    this.cover.setTag(null);
    this.titles = (TextView) bindings[2];
    this.recoveryStatus = (TextView) bindings[3];
    this.list = (RecyclerView) bindings[4];
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public void setModel(@Nullable ReadableUiModel model) {
    this.model = model;
    synchronized (this) {
      // Bit 0x1 records a model change; 0x2 is set by invalidateAll, and executeBindings acts on
      // either bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    requestRebind();
  }

  @Nullable
  public ReadableUiModel getModel() {
    return model;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags, dropping the initial -1, so a full rebind reloads the cover from the
      // current model.
      mDirtyFlags = 0x2L;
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
      // A value of another type fails the cast with ClassCastException; null is accepted and
      // clears model.
      setModel((ReadableUiModel) variable);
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
    ReadableUiModel model = this.model;
    // Example: after setModel(m) the flags are 0x1, and 0x1 & 0x3 is non-zero, so m's volume image
    // URL is loaded with comicplaceholder shown until the image arrives. A null model loads
    // nothing, so cover keeps whatever it showed before.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      Glide.with(cover).load(model.getVolumeImageUrl()).placeholder(R.drawable.comicplaceholder).into(cover);
    }
  }
}
