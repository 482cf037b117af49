/*
 * Extends Dagger's HasAndroidInjector so androidInjector returns a DispatchingAndroidInjector.
 */
package app.di.base;

import dagger.android.DispatchingAndroidInjector;

public interface HasAndroidInjector extends dagger.android.HasAndroidInjector {
    DispatchingAndroidInjector androidInjector();
}
