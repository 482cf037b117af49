/*
 * Creates a ComicDetailFragment each time get() is called, using both constructor and field
 * injection. The view-model factory goes into the constructor. The favorite store, adapter
 * factory, image request factory and event tracker are assigned to public fields afterwards, so
 * they are still unset while the fragment's constructor runs.
 */
package app.comic.detail;

import adapters.AdapterFactoryProvider;

import androidx.lifecycle.b1_2;

import com.galritec.ui.comic.detail.ComicDetailFragment;

import contracts.AdapterFactory;
import contracts.EventTracker;
import contracts.ImageRequestFactory;

import images.ImageRequestFactoryProvider;

import store.FavoriteStore;

import storemodule.FavoriteStoreProvider;

import tracking.EventTrackerProvider;

public final class ComicDetailFragmentProvider implements qh.c_2 {
    public final yi.a_2<b1_2.a_2> viewModelFactory;
    public final yi.a_2<FavoriteStore> favoriteStore;
    public final yi.a_2<AdapterFactory> adapterFactory;
    public final yi.a_2<ImageRequestFactory> imageRequestFactory;
    public final yi.a_2<EventTracker> eventTracker;

    public ComicDetailFragmentProvider(
            yi.a_2 viewModelFactory,
            FavoriteStoreProvider viewerModuleProvider
    ) {
        this.viewModelFactory = viewModelFactory;
        this.favoriteStore = viewerModuleProvider;
        // These three come from shared INSTANCE holders rather than constructor arguments; the
        // double cast through the raw type lets each holder be stored under the field's generic
        // type.
        this.adapterFactory = (yi.a_2<AdapterFactory>) (yi.a_2) AdapterFactoryProvider.InstanceHolder.INSTANCE;
        this.imageRequestFactory = (yi.a_2<ImageRequestFactory>) (yi.a_2) ImageRequestFactoryProvider.InstanceHolder.INSTANCE;
        this.eventTracker = (yi.a_2<EventTracker>) (yi.a_2) EventTrackerProvider.InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        ComicDetailFragment fragment = new ComicDetailFragment(this.viewModelFactory.get());
        fragment.favoriteStore = this.favoriteStore.get();
        fragment.adapterFactory = this.adapterFactory.get();
        fragment.imageRequestFactory = this.imageRequestFactory.get();
        fragment.eventTracker = this.eventTracker.get();
        return fragment;
    }
}
