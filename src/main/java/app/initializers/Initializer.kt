/*
 * Common contract for the app's start-up steps: each implementation does its setup in init, which
 * receives the Application.
 */
package app.initializers

import android.app.Application

interface Initializer {
    fun init(application: Application)
}
