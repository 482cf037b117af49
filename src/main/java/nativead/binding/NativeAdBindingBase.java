/*
 * Holds the six views of the native ad layout as final fields. Each field is set exactly once,
 * from the views the subclass pulled out of the root. The 0 passed to ViewDataBinding is the count
 * of observed local fields. That count matches the subclass, whose onFieldChange returns false.
 */
package nativead.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBindingBase extends ViewDataBinding {
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final Button callToActionView;

  @NonNull
  public final TextView advertiserView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MediaView mediaView;

  public NativeAdBindingBase(Object _bindingComponent, View _root,
      NativeAdView nativeAdView, TextView headlineView,
      Button callToActionView, TextView advertiserView, ImageView iconView, MediaView mediaView) {
    // Zero observed fields, because the layout binds no observable values.
    super(_bindingComponent, _root, 0);
      this.nativeAdView = nativeAdView;
    this.headlineView = headlineView;
    this.callToActionView = callToActionView;
    this.advertiserView = advertiserView;
    this.iconView = iconView;
    this.mediaView = mediaView;
  }
}
