/*
 * Declares the application injector, which also hands out a component builder.
 */
package app.di

import com.galritec.GalritecApplication
import dagger.android.AndroidInjector

interface AppComponent : AndroidInjector<GalritecApplication>, HasComponentBuilder
