/*
 * Creates a new instance of a class chosen by the id fixed at construction, with constructor
 * arguments taken from four injected providers. Each get call asks every provider for a value in
 * slot order. It casts each value to the type the chosen constructor expects, so the providers
 * passed in must match that id's argument list, or the cast throws ClassCastException.
 */
package app.analytics;

import android.content.Context;

import api.ComicsApi;
import api.ProfileApi;

import app.auth.AuthRepository;
import app.common.CoroutineDispatchers;
import app.common.Env;
import app.common.Logger;
import app.common.ResourceResolver;
import app.favorites.FavoriteRepository;
import sd.FavoriteComicsViewModel;
import app.mypage.profile.MyPageProfileViewModel;
import app.notice.NoticeRepositoryImpl;
import app.preferences.NoticeStore;
import app.preferences.UserPreferences;
import app.remote.NoticeDataSource;
import app.selremex.SelreMexResolverImpl;
import app.selremex.SelreMexStore;

import com.galritec.ui.comic.top.IxviLiaViewModel;

import data.episode.ComicTitleDao;

import java.util.Set;

/**
 * Builds one of several dependencies, selected by id, from four providers.
 */
public final class SwitchingProvider implements qh.c_2 {
  /**
   * Ids 0 to 4 select a specific class. Any other value, including negative ones, falls through to
   * SelreMexResolverImpl.
   */
  public final int id;
  public final yi.a_2 firstProvider;
  public final yi.a_2 secondProvider;
  public final yi.a_2 thirdProvider;
  public final yi.a_2 fourthProvider;

  /**
   * The id comes last, after the four providers.
   */
  public SwitchingProvider(yi.a_2 firstProvider, yi.a_2 secondProvider, yi.a_2 thirdProvider,
      yi.a_2 fourthProvider, int id) {
    this.id = id;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public final Object get() {
    // No instance is cached, so two calls with the same id yield two separate objects, each built
    // from new calls to the providers.
    switch (id) {
      case 0: // app.analytics.UserProfileTrackers
        // Set is cast without a type argument, so its element type is not checked here.
        return new UserProfileTrackers((Set) firstProvider.get(), (Env) secondProvider.get(), (Logger) thirdProvider.get(), (AuthRepository) fourthProvider.get());
      case 1: // app.notice.NoticeRepositoryImpl
        return new NoticeRepositoryImpl((Context) firstProvider.get(), (ComicTitleDao) secondProvider.get(), (NoticeDataSource) thirdProvider.get(), (NoticeStore) fourthProvider.get());
      case 2: // sd.FavoriteComicsViewModel
        return new FavoriteComicsViewModel((ComicsApi) firstProvider.get(), (FavoriteRepository) secondProvider.get(), (FavoriteRepository) thirdProvider.get(), (Logger) fourthProvider.get());
      case 3: // com.galritec.ui.comic.top.IxviLiaViewModel
        return new IxviLiaViewModel((CoroutineDispatchers) firstProvider.get(), (ComicsApi) secondProvider.get(), (ComicTitleDao) thirdProvider.get(), (Logger) fourthProvider.get());
      case 4: // app.mypage.profile.MyPageProfileViewModel
        return new MyPageProfileViewModel((ProfileApi) firstProvider.get(), (ResourceResolver) secondProvider.get(), (UserProfileTrackers) thirdProvider.get(), (Logger) fourthProvider.get());
      default: // app.selremex.SelreMexResolverImpl
        return new SelreMexResolverImpl((Context) firstProvider.get(), (UserPreferences) secondProvider.get(), (SelreMexStore) thirdProvider.get(), (Logger) fourthProvider.get());
    }
  }
}
