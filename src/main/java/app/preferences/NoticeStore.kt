/*
 * Read-write contract for three notice toggles, implemented by NoticePrefs.
 */
package app.preferences

interface NoticeStore {
    var isForApp: Boolean
    var isLoginReward: Boolean
    var isSelreMex: Boolean
}
