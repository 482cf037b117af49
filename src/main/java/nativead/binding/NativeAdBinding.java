/*
 * Binds the native ad layout's views and resets their ad content. The public constructor maps
 * views from the root into an array, and the private one casts those slots into the base fields.
 * It then clears the view tags, registers itself on the root and marks everything dirty.
 * executeBindings then runs once the rebind it requested happens. The layout has no variables or
 * observed fields, so every rebind only empties the ad, texts, icon and media.
 */
package nativead.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding extends NativeAdBindingBase {
  /**
   * Maps the pr_image id to slot 6 of the 7-slot array; the private constructor passes slots 0 to
   * 5 to the base.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.galritec.R.id.pr_image, 6);
  }

  /**
   * Starts at -1 (all bits set). The constructor's invalidateAll call replaces that with 0x2.
   */
  public long mDirtyFlags = -1L;

  public NativeAdBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 7-entry array from the root's tagged views plus sViewsWithIds before the
    // private constructor runs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (NativeAdView) bindings[0], (TextView) bindings[4], (Button) bindings[5], (TextView) bindings[2], (ImageView) bindings[3], (MediaView) bindings[1]);
    // Tags are nulled once each view has been captured in its field.
    this.nativeAdView.setTag(null);
    this.headlineView.setTag(null);
    this.callToActionView.setTag(null);
    this.advertiserView.setTag(null);
    this.iconView.setTag(null);
    this.mediaView.setTag(null);
    // Stores this binding under the dataBinding tag key of the root view.
    root.setTag(com.galritec.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means executeBindings still has work queued.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is set before requestRebind so the scheduled pass sees it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Store globals for dirty flags.
    long _dirtyFlags;
    synchronized(this) {
      // Snapshot and zero under the lock, so flags raised during this pass are kept for the next
      // one.
      _dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // After invalidateAll, 0x2 & 0x3 = 0x2, so the views are reset; a snapshot of 0 skips the
    // block.
    boolean ad3 = (_dirtyFlags & 0x3) != 0;
boolean ad2 = ad3;


    if (ad2) {
      this.nativeAdView.setNativeAd(null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(headlineView, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(callToActionView, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(advertiserView, null);
      this.iconView.setImageDrawable(null);
      this.mediaView.setMediaContent(null);
    }
  }
}
