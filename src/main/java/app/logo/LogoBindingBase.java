/*
 * Declares the devMode field and abstract setter used by logo bindings, and passes zero observable
 * local fields to ViewDataBinding.
 */
package app.logo;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LogoBindingBase extends ViewDataBinding {
  public static final int NONE;

  public Boolean devMode;

  public LogoBindingBase(Object paramObject, View paramView) {
    super(paramObject, paramView, 0);
  }

  public abstract void setDevMode(Boolean paramBoolean);

  static {
    NONE = 0;
  }
}
