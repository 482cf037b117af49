package com.galritec.data.db

import android.content.Context
import data.episode.AlarmRegisteredComicDao
import data.episode.ComicTitleDao
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeRelatedDao
import data.episode.PendingToReadDao
import y2.q_2

abstract class ComicDatabase : q_2() {
  abstract fun getComicTitleDao(): ComicTitleDao
  abstract fun getLikedCommentDao(): PendingToReadDao
  abstract fun getEpisodeHistoryDao(): EpisodeHistoryDao
  abstract fun getPendingToReadDao(): EpisodeRelatedDao
  abstract fun getAlarmDao(): AlarmRegisteredComicDao


  class DatabaseHolder {
    /**
     * Returns the cached instance when one is set; otherwise it builds "comic.db" with the 1→2
     * migration and caches the result.
     */
    fun getInstance(context: Context): ComicDatabase {
      return instance ?: synchronized(this) {
        val builder = y2.f_2.a(context, ComicDatabase::class.java, "comic.db")
        builder.a(MIGRATION_1_2)
        builder.b()
      }.also { instance = it }
    }
  }

  /**
   * Upgrades version 1 to 2 by adding only the alarm table. Its SQL must match the create
   * statement and the expected schema in ComicDatabase_Impl, or validation after the upgrade
   * fails.
   */
  class AlarmMigration() : z2.a_2(1, 2) {
    override fun a(database: e3.b_2) {
      database.p(
        """
                CREATE TABLE IF NOT EXISTS `AlarmRegisteredComicKey` 
                (
                    `comicKey` TEXT NOT NULL, PRIMARY KEY(`comicKey`), FOREIGN KEY(`comicKey`) REFERENCES `ComicTitle`(`key`) 
                    ON UPDATE NO ACTION ON DELETE CASCADE
                )
            """.trimIndent()
      )
    }
  }

  companion object {
    /**
     * Volatile, so a value written under the lock is seen by threads that read it outside the
     * lock.
     */
    @Volatile
    var instance: ComicDatabase? = null

    val holder = DatabaseHolder()

    val MIGRATION_1_2 = AlarmMigration()
  }
}
