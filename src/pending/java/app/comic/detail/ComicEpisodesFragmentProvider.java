/*
 * Creates a ComicEpisodesFragment on each get(): the view-model factory is passed to the
 * constructor, then the adapter factory, image request factory and event tracker are set as
 * fields, so they are unset during construction. It works like ComicDetailFragmentProvider except
 * that no favorite store is injected.
 */
package app.comic.detail;

import adapters.AdapterFactoryProvider;

import androidx.lifecycle.b1_2;

import com.galritec.ui.comic.detail.ComicEpisodesFragment;

import contracts.AdapterFactory;
import contracts.EventTracker;
import contracts.ImageRequestFactory;

import images.ImageRequestFactoryProvider;

import tracking.EventTrackerProvider;

public final class ComicEpisodesFragmentProvider implements qh.c_2 {
    public final yi.a_2<b1_2.a_2> viewModelFactory;
    public final yi.a_2<AdapterFactory> adapterFactory;
    public final yi.a_2<ImageRequestFactory> imageRequestFactory;
    public final yi.a_2<EventTracker> eventTracker;

    public ComicEpisodesFragmentProvider(yi.a_2 viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
        // Unlike viewModelFactory, these are not parameters: each is fixed to its holder's
        // INSTANCE and cast through the raw type to fit the generic field.
        this.adapterFactory = (yi.a_2<AdapterFactory>) (yi.a_2) AdapterFactoryProvider.InstanceHolder.INSTANCE;
        this.imageRequestFactory = (yi.a_2<ImageRequestFactory>) (yi.a_2) ImageRequestFactoryProvider.InstanceHolder.INSTANCE;
        this.eventTracker = (yi.a_2<EventTracker>) (yi.a_2) EventTrackerProvider.InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        ComicEpisodesFragment fragment = new ComicEpisodesFragment(this.viewModelFactory.get());
        fragment.adapterFactory = this.adapterFactory.get();
        fragment.imageRequestFactory = this.imageRequestFactory.get();
        fragment.eventTracker = this.eventTracker.get();
        return fragment;
    }
}
