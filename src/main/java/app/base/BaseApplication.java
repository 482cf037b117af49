/*
 * Injects the application lazily from its AppComponent, guarded so that concurrent first calls run
 * injection once, then hands out the filled injector.
 */
package app.base;

import android.app.Application;

import dagger.android.DispatchingAndroidInjector;

import app.di.AppComponent;
import app.di.base.HasAndroidInjector;

/**
 * Application that injects itself exactly once, on the first call from onCreate or
 * androidInjector().
 */
public abstract class BaseApplication extends Application implements HasAndroidInjector {

    /**
     * Filled by member injection of this application; null until ensureInjected has run.
     */
    public volatile DispatchingAndroidInjector<Object> injector;

    /**
     * Injecting here as well means a caller that reaches the injector before onCreate still gets a
     * filled one.
     */
    @Override
    public final DispatchingAndroidInjector androidInjector() {
        ensureInjected();
        return injector;
    }

    public final void ensureInjected() {
        // Double-checked locking. The volatile field makes the injected value visible to other
        // threads.
        if (injector == null) {
            synchronized (this) {
                // Checked again under the lock because another thread may have injected while this
                // one waited.
                if (injector == null) {
                    ((dagger.android.AndroidInjector) applicationInjector2()).inject(this);
                    // Injection must have set the field. Otherwise this fails loudly rather than
                    // handing out null.
                    if (injector == null) {
                        throw new IllegalStateException("The AndroidInjector returned from applicationInjector() did not inject the " + "DaggerApplication");
                    }
                }
            }
        }
    }

    /**
     * The returned component is cast to AndroidInjector; one that is not fails with
     * ClassCastException.
     */
    public abstract AppComponent applicationInjector2();

    @Override
    public void onCreate() {
        super.onCreate();
        ensureInjected();
    }
}
