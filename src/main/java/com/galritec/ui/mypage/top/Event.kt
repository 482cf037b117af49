/*
 * Because Event is sealed, a when over it can list LoginStatus, Idle and Error with no else
 * branch; Idle is a single shared object.
 */
package com.galritec.ui.mypage.top

/**
 * What the my page top tells its screen (BrameVexState is the same class under the older name).
 * LoginStatus(true) means a refresh is running (the progress dialog shows), LoginStatus(false)
 * that it ended; Idle that it succeeded; Error carries the message of a failed one.
 */
sealed class Event {
    data class LoginStatus(val loggedIn: Boolean) : Event()
    object Idle : Event()
    data class Error(val message: String?) : Event()
}
