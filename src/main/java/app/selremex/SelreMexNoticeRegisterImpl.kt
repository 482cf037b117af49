/*
 * Reports registration as true only when the DAO's saveSettings call returns a value above zero.
 */
package app.selremex

import data.episode.AlarmRegisteredComicDao

class SelreMexNoticeRegisterImpl(

        private val alarmRegisteredComicDao: AlarmRegisteredComicDao

): SelreMexNoticeRegister {
    override suspend fun isRegistered(): Boolean {
        return alarmRegisteredComicDao.saveSettings() > 0
    }
}
