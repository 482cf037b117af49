/*
 * Sets a MyPageUserCodeActivity's fragment factory from the component's viewModelFactoryProvider
 * on each inject call.
 */
package app.di;

import com.galritec.ui.mypage.usercode.MyPageUserCodeActivity;
import dagger.android.AndroidInjector;

public final class MyPageUserCodeActivityInjector implements AndroidInjector {
	@Override
	public final void inject(Object o) {
		((MyPageUserCodeActivity) o).fragmentFactory = component.viewModelFactoryProvider.get();
	}

	/**
	 * Set once in the constructor and read at every inject.
	 */
	public final AppComponent2 component;

	public MyPageUserCodeActivityInjector(AppComponent2 component) {
		this.component = component;
	}
}
