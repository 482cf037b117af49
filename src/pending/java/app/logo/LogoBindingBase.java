package app.logo;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LogoBindingBase extends ViewDataBinding {
  public static final int NONE;

  public Boolean devMode;

  public LogoBindingBase(Object paramObject, View paramView) {
    super(0, paramView, paramObject);
  }

  public abstract void setDevMode(Boolean paramBoolean);

  static {
    NONE = 0;
  }
}
