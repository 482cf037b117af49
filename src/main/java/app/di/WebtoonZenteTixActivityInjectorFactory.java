/*
 * Creates a new WebtoonZenteTixActivitySubcomponent from the stored component after checking the
 * argument; the activity itself is not passed on.
 */
package app.di;

import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class WebtoonZenteTixActivityInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent2 component;

    public WebtoonZenteTixActivityInjectorFactory(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object activity) {
        // A wrong type fails here with ClassCastException, but null passes the cast, so the next
        // line rejects it with NullPointerException.
        WebtoonZenteTixActivity typedActivity = (WebtoonZenteTixActivity) activity;
        Objects.requireNonNull(typedActivity);
        return new WebtoonZenteTixActivitySubcomponent(component);
    }
}
