/*
 * Produces a MyPageUserCodeActivity injector that shares this factory's component.
 */
package app.di;

import com.galritec.ui.mypage.usercode.MyPageUserCodeActivity;
import dagger.internal.Preconditions;

public final class MyPageUserCodeActivityFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public MyPageUserCodeActivityFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // The seed serves only as a check: a wrong type throws ClassCastException here, and a null
    // throws in checkNotNull.
    MyPageUserCodeActivity seed = (MyPageUserCodeActivity) seedInstance;
    Preconditions.checkNotNull(seed);
    return new MyPageUserCodeActivityInjector(component);
  }
}
