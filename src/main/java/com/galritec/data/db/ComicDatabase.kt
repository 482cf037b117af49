/*
 * Declares the Room database with its five DAO accessors and keeps one instance per process.
 * getInstance hands off to DatabaseHolder, which builds the "comic.db" file with the 1 to 2
 * migration and stores the result in the volatile companion field.
 */
package com.galritec.data.db

import android.content.Context
import data.episode.AlarmRegisteredComicDao
import data.episode.ComicTitleDao
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeRelatedDao
import data.episode.PendingToReadDao
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class ComicDatabase : RoomDatabase() {
  abstract fun getComicTitleDao(): ComicTitleDao
  abstract fun getPendingToReadDao(): PendingToReadDao
  abstract fun getEpisodeHistoryDao(): EpisodeHistoryDao
  abstract fun getEpisodeRelatedDao(): EpisodeRelatedDao
  abstract fun getAlarmDao(): AlarmRegisteredComicDao

  /** Empties every table (called as clearAll by the splash and link-user code); not on the main thread. */
  fun clearAll() = clearAllTables()


  class DatabaseHolder {
    fun getInstance(context: Context): ComicDatabase {
      // The unlocked read serves every call after the first. The second read under the lock keeps
      // two early callers from both building a database.
      return instance ?: synchronized(this) {
        instance ?: run {
        val builder = Room.databaseBuilder(context, ComicDatabase::class.java, "comic.db")
        builder.addMigrations(MIGRATION_1_2)
        builder.build()
        }
      }.also { instance = it }
    }
  }

  /**
   * Moves a version 1 file to version 2 by adding the alarm table and leaves the other tables as
   * they are.
   */
  class AlarmMigration() : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // The column, key and cascade rule must match what schema validation expects for
      // AlarmRegisteredComicKey, or opening a migrated file fails.
      database.execSQL(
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
    @Volatile
    var instance: ComicDatabase? = null

    val holder = DatabaseHolder()

    val MIGRATION_1_2 = AlarmMigration()

    fun getInstance(context: Context): ComicDatabase = holder.getInstance(context)
  }
}
