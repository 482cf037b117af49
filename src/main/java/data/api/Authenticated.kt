/*
 * Marker kept at runtime so request-time code can read it by reflection.
 */
package data.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated
