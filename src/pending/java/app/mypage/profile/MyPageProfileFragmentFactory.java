package app.mypage.profile;

import androidx.lifecycle.b1_2;

import com.galritec.ui.mypage.profile.MyPageProfileFragment;

import common.LazyResourceResolver;
import app.common.ResourceResolver;
import di.Factory;
import inject.Provider;

public final class MyPageProfileFragmentFactory implements Factory {
  public final Provider<b1_2.a_2>
      viewModelFactoryProvider;

  public final Provider<ResourceResolver> repositoryProvider;

  /**
   * Only the providers are stored here. Nothing is resolved until get() is called.
   */
  public MyPageProfileFragmentFactory(Provider<b1_2.a_2> viewModelFactoryProvider,
      LazyResourceResolver repositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new fragment and asks both providers for their values at that moment.
    return new MyPageProfileFragment(viewModelFactoryProvider.get(), repositoryProvider.get());
  }
}
