/*
 * Binds a logo layout made of a root ConstraintLayout, a logo ImageView and a user-code TextView,
 * and picks the dev or regular large logo drawable from the devMode flag. setDevMode and
 * invalidateAll set bits in mDirtyFlags under the instance lock and then request a rebind.
 * executeBindings takes and clears those bits in one locked step, loads the drawable when bit 0 or
 * 1 was set, and puts it on logoView. The constructor's invalidateAll makes sure the first pass
 * always sets an image.
 */
package app.logo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class LogoBinding extends LogoBindingBase {
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at -1 so every bit is dirty before the constructor's first invalidateAll() narrows it to the
   * full-invalidate bit.
   */
  public long mDirtyFlags = -1L;
  
  @NonNull
  public final ImageView logoView;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Puts the user code text at slot 2 of the array that mapBindings returns, so slot 2 is found
    // by id rather than by tag.
    sparseIntArray.put(R.id.user_code_text, 2);
  }
  
  public LogoBinding(DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    super(paramDataBindingComponent, paramView);
    // Fills a 3-slot array: slot 0 is the root ConstraintLayout, slot 1 the logo ImageView, and
    // slot 2 the text view located through sViewsWithIds.
    Object[] arrayOfObject = ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, null, sViewsWithIds);
    TextView userCodeText = (TextView)arrayOfObject[2];
    ((ConstraintLayout)arrayOfObject[0]).setTag(null);
    ImageView imageView = (ImageView)arrayOfObject[1];
    this.logoView = imageView;
    imageView.setTag(null);
    // Keeps this binding on the root view under R.id.dataBinding, so it can be fetched from the
    // view later.
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 1 means everything is invalidated, so the next executeBindings() redraws the logo whatever devMode
      // is.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long l1;
    synchronized (this) {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Boolean bool = this.devMode;
    // bit 0: devMode changed, bit 1: everything invalidated
    long l2 = l1 & 0x3L;
    Drawable drawable = null;
    if (l2 != 0L) {
      Context context;
      int drawableRes;
      // A null devMode unboxes to false, so ic_logo_large is shown until devMode is set to true.
      boolean bool1 = ViewDataBinding.safeUnbox(bool);
      // Bits 3 and 2 record which branch was taken. For example, after setDevMode(true) l1 is 1,
      // then l2 is 1, the dev drawable is loaded and l1 becomes 9.
      if (l2 != 0L) {
        if (bool1) {
          l1 |= 0x8L;
        } else {
          l1 |= 0x4L;
        } 
      } 
      if (bool1) {
        context = this.logoView.getContext();
        drawableRes = R.drawable.ic_logo_large_dev;
      } else {
        context = this.logoView.getContext();
        drawableRes = R.drawable.ic_logo_large;
      } 
      drawable = AppCompatResources.getDrawable(context, drawableRes);
    } 
    // This is the same test as l2, so the view is only touched when a drawable was just resolved;
    // otherwise it keeps its current image.
    if ((l1 & 0x3L) != 0L)
      this.logoView.setImageDrawable(drawable); 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Work is pending while any dirty bit is still set, because executeBindings resets the flags
      // to 0.
      if (this.mDirtyFlags != 0L) {
        boolean bool = true;
        return bool;
      } 
      boolean bool = false;
      return bool;
    } 
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // devMode is a plain Boolean and not an observable field, so no field change ever requests a
    // rebind.
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Id 14 is the same id setDevMode reports through notifyPropertyChanged; any other id returns
    // false and leaves the binding unchanged.
    if (variableId == 14) {
      setDevMode((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setDevMode(Boolean paramBoolean) {
    // The field is written before the lock is taken; it is the dirty bit set inside the lock that
    // schedules the redraw.
    this.devMode = paramBoolean;
    synchronized (this) {
      // Sets bit 0 under the lock so a concurrent executeBindings() either sees it or leaves it for the
      // following pass.
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(14);
    requestRebind();
  }
}
