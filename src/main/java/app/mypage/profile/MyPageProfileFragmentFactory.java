/*
 * Creates a MyPageProfileFragment through Dagger's Factory interface, holding two providers and
 * resolving them only inside get. Each get call builds a new fragment from whatever the providers
 * return at that moment.
 */
package app.mypage.profile;

import androidx.lifecycle.ViewModelProvider;

import com.galritec.ui.mypage.profile.MyPageProfileFragment;

import app.common.ResourceResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyPageProfileFragmentFactory implements Factory<MyPageProfileFragment> {
  public final Provider<ViewModelProvider.Factory>
      viewModelFactoryProvider;

  public final Provider<ResourceResolver> repositoryProvider;

  public MyPageProfileFragmentFactory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ResourceResolver> repositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final MyPageProfileFragment get() {
    // Argument order must match the fragment constructor: view-model factory first,
    // ResourceResolver second.
    return new MyPageProfileFragment(viewModelFactoryProvider.get(), repositoryProvider.get());
  }
}
