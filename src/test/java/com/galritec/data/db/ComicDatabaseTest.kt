/*
 * Exercises ComicDatabase through its DAOs with Robolectric. One test writes a title and an
 * episode history and reads them back. The other hand-builds a version 1 database file with no
 * alarm table and lets getInstance open and migrate it. It then uses the alarm DAO against the old
 * title row.
 */
package com.galritec.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import history.AlarmRegisteredComicKey
import history.AlarmRegisteredComicTitle
import history.ComicTitle
import history.EpisodeHistory
import history.EpisodeRelated
import history.ReadType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComicDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        // Clearing the singleton makes the next test's getInstance open the file again, which the
        // migration test needs.
        ComicDatabase.instance = null
    }

    @Test
    fun writesAndReadsBackThroughDaos() = runBlocking {
        val db = ComicDatabase.getInstance(context)
        val title = ComicTitle("k1", "Title", "https://img/1", "Author", "Pub", 3, 4, "webtoon", 500L, null, true)
        db.getComicTitleDao().insertItem(title)
        assertEquals(title, db.getComicTitleDao().findByKey("k1"))

        val history = EpisodeHistory(7, 1000L, null, 2, ReadType.TICKET_COIN, true)
        // The related row goes in first, because EpisodeHistory's foreign key on episodeId
        // references EpisodeRelated, as the version 1 schema below shows.
        db.getEpisodeRelatedDao().insert(EpisodeRelated(7, "k1"))
        db.getEpisodeHistoryDao().insertHistories(history)
        // Episode 7 is linked to k1 only through EpisodeRelated, so finding its history by k1 goes
        // through that link.
        assertEquals(listOf(history), db.getEpisodeHistoryDao().getHistoryByKey("k1"))
    }

    @Test
    fun migratesVersion1FileAndUsesAlarmTable() = runBlocking {
        // The databases directory may not exist yet, so it is created before the file.
        val file = context.getDatabasePath("comic.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `ComicTitle` (`key` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `author` TEXT NOT NULL, `publisher` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `favoriteCount` INTEGER NOT NULL, `comicType` TEXT NOT NULL, `recoversAt` INTEGER, `lastReadAt` INTEGER, `visibleInHistory` INTEGER NOT NULL, PRIMARY KEY(`key`))")
            v1.execSQL("CREATE TABLE `PostedComment` (`episodeId` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))")
            v1.execSQL("CREATE TABLE `LikedComment` (`commentId` TEXT NOT NULL, `episodeId` INTEGER NOT NULL, PRIMARY KEY(`commentId`))")
            v1.execSQL("CREATE INDEX `index_LikedComment_episodeId` ON `LikedComment` (`episodeId`)")
            v1.execSQL("CREATE TABLE `EpisodeHistory` (`episodeId` INTEGER NOT NULL, `readAt` INTEGER NOT NULL, `expiresAt` INTEGER, `lastPage` INTEGER NOT NULL, `readType` TEXT, `purchased` INTEGER NOT NULL, PRIMARY KEY(`episodeId`), FOREIGN KEY(`episodeId`) REFERENCES `EpisodeRelated`(`episodeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
            v1.execSQL("CREATE TABLE `EpisodeRelated` (`episodeId` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`episodeId`))")
            v1.execSQL("CREATE INDEX `index_EpisodeRelated_key` ON `EpisodeRelated` (`key`)")
            v1.execSQL("CREATE TABLE `PendingToRead` (`episodeId` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`episodeId`))")
            v1.execSQL("CREATE INDEX `index_PendingToRead_key` ON `PendingToRead` (`key`)")
            // recoversAt is the ninth column, so this old row recovers at 9000.
            v1.execSQL(
                "INSERT INTO ComicTitle VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                arrayOf<Any?>("k2", "Old", "https://img/2", "A", "P", 0, 0, "comic", 9000L, null, 1)
            )
            // Sets user_version to 1, so opening the file with the current schema runs the
            // migration from 1 instead of creating a new database.
            v1.version = 1
        }

        // use has closed the raw handle above, so Room opens the file alone.
        val dao = ComicDatabase.getInstance(context).getAlarmDao()
        dao.insertComic(AlarmRegisteredComicKey("k2"))
        // The alarm entry for k2 comes back joined with the 9000 kept from the version 1 row, so
        // the migration kept the old data.
        assertEquals(listOf(AlarmRegisteredComicTitle("k2", 9000L)), dao.getComicList())
        assertEquals(1, dao.saveSettings())
    }
}
