/*
 * Finishes application start-up. The base class runs first, then every injected initializer gets
 * the application. After that, the analytics trackers are reset and tagged with the flavor, and
 * the user id stream is tied to them for the rest of the process. The dependency graph is built on
 * first use and handed out through applicationInjector2 and builder.
 */
package com.galritec

import app.analytics.UserIdTrackerLambda
import app.analytics.UserProfileTrackers
import app.base.BaseApplication
import app.di.AppComponent
import app.di.AppComponent2
import app.di.ComponentBuilder
import app.di.HasComponentBuilder
import app.initializers.Initializer
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GalritecApplication : BaseApplication(), HasComponentBuilder {
  @Inject
  lateinit var userProfileTrackers: UserProfileTrackers

  @Inject
  lateinit var appInitializers: Set<@JvmSuppressWildcards Initializer>

  /**
   * Built on first request, so applicationContext is read only once a component is asked for.
   * Later calls to applicationInjector2 and builder reuse the same AppComponent2.
   */
  val componentLazy = lazy {
    AppComponent2(applicationContext)
  }

  override fun applicationInjector2(): AppComponent = componentLazy.value

  override fun builder(): ComponentBuilder = applicationInjector2().builder()

  override fun onCreate() {
    super.onCreate()
    appInitializers.forEach { it.init(this) }
    val trackers = userProfileTrackers
    // Each tracker gets onLogout and then the flavor property before the user id collection below
    // is launched.
    trackers.trackers.forEach { it.onLogout() }
    trackers.trackers.forEach { it.onUserPropertySet(trackers.env.flavor) }
    val userIdFlow: Flow<String> = trackers.authRepository.getUserIdAsFlow()
    // Passes every emitted user id on to the trackers while the trackers' scope is active
    userIdFlow.onEach(UserIdTrackerLambda(trackers)).launchIn(trackers.scope)
  }
}
