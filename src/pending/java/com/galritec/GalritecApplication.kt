package com.galritec

import app.analytics.UserProfileTrackers
import app.base.BaseApplication
import app.di.AppComponent
import app.di.AppComponent2
import app.di.ComponentBuilder
import app.di.HasComponentBuilder
import app.initializers.Initializer
import javax.inject.Inject
import km.g_2
import km.i_2
import km.z

/**
 * Startup order matters: initializers run first, then every tracker is logged out, then given the
 * flavor, and only then subscribed to user ids.
 */
class GalritecApplication : BaseApplication(), HasComponentBuilder {
  @Inject
  lateinit var userProfileTrackers: UserProfileTrackers

  @Inject
  lateinit var appInitializers: Set<@JvmSuppressWildcards Initializer>

  val componentLazy = cj.f_2.b {
    AppComponent2(applicationContext)
  }

  override val component: AppComponent
    get() = componentLazy.value

  override val builder: ComponentBuilder
    get() = component.builder()

  override fun onCreate() {
    super.onCreate()
    appInitializers.forEach { it.init(this) }
    val trackers = userProfileTrackers
    trackers.trackers.forEach { it.logout() }
    // The flavor is applied to each tracker only after all of them have logged out.
    trackers.trackers.forEach { it.updateFlavor(trackers.appInfo.flavor) }
    val userIdFlow: g_2<String> = trackers.userIdSource.observeUserId()
    // Passes every emitted user id on to the trackers while the trackers' scope is active
    i_2.g(z({ userId: String -> trackers.trackers.forEach { it.trackUserId(userId) } }, userIdFlow), trackers.scope)
  }
}
