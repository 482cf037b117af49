/*
 * IDLE clears the adapter's status section, LOADING shows LoadingItem, and ERROR shows ErrorItem.
 */
package ui.pagination

enum class LoadState { IDLE, LOADING, ERROR }
