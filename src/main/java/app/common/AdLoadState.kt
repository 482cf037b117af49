/*
 * Ad load progress: not started, in progress, or failed.
 */
package app.common

enum class AdLoadState { IDLE, LOADING, ERROR }
