/*
 * Supplies the concrete database that Room.databaseBuilder finds for ComicDatabase by its _Impl
 * name, so ComicDatabase.getInstance ends up here. It creates the SQLite open helper whose
 * delegate creates, drops, opens and validates the seven tables at schema version 2. It also
 * registers those tables with the invalidation tracker, empties them on request and hands out one
 * DAO object of each kind. When a file is opened, RoomOpenHelper creates, migrates or validates it
 * through the delegate and then calls onOpen.
 */
package com.galritec.data.db

import data.episode.AlarmKeyDaoImpl
import data.episode.AlarmRegisteredComicDao
import data.episode.ComicTitleDao
import data.episode.ComicTitleDaoImpl
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeHistoryDaoImpl
import data.episode.EpisodeRelatedDao
import data.episode.EpisodeRelatedDaoImpl
import data.episode.Marker
import data.episode.PendingToReadDao
import data.episode.PendingToReadDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
class ComicDatabase_Impl : ComicDatabase() {
  /**
   * Each DAO is built on first use with this database and then reused, so each getter below
   * returns the same object for the life of the database.
   */
  private val comicTitleDaoImpl: ComicTitleDao by lazy {
    ComicTitleDaoImpl(this)
  }

  private val pendingToReadDaoImpl: PendingToReadDao by lazy {
    PendingToReadDaoImpl(this)
  }

  private val episodeHistoryDaoImpl: EpisodeHistoryDao by lazy {
    EpisodeHistoryDaoImpl(this)
  }

  private val episodeRelatedDaoImpl: EpisodeRelatedDao by lazy {
    EpisodeRelatedDaoImpl(this)
  }

  private val alarmDaoImpl: AlarmRegisteredComicDao by lazy {
    AlarmKeyDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 2 passed to the delegate is the schema version, so opening a version 1 file runs
    // MIGRATION_1_2 from ComicDatabase. Of the two hash strings closing this call, the first is
    // the identity hash, which must equal the one written to room_master_table in createAllTables.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      // Runs on a fresh file only. Every statement here must agree with the checks in onValidateSchema below,
      // including the foreign key actions.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // recoversAt and lastReadAt are the only nullable columns here, matching the false notNull
        // flags checked for them in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ComicTitle` (`key` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `author` TEXT NOT NULL, `publisher` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `favoriteCount` INTEGER NOT NULL, `comicType` TEXT NOT NULL, `recoversAt` INTEGER, `lastReadAt` INTEGER, `visibleInHistory` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `PostedComment` (`episodeId` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))")
        // commentId is the key, so a comment has at most one row. The index below serves lookups
        // by episodeId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LikedComment` (`commentId` TEXT NOT NULL, `episodeId` INTEGER NOT NULL, PRIMARY KEY(`commentId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_LikedComment_episodeId` ON `LikedComment` (`episodeId`)")
        // Once foreign keys are on, an EpisodeHistory row may only hold an episodeId that exists
        // in EpisodeRelated. With NO ACTION, removing or changing an EpisodeRelated row that
        // history still points at fails the check instead of being passed on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeHistory` (`episodeId` INTEGER NOT NULL, `readAt` INTEGER NOT NULL, `expiresAt` INTEGER, `lastPage` INTEGER NOT NULL, `readType` TEXT, `purchased` INTEGER NOT NULL, PRIMARY KEY(`episodeId`), FOREIGN KEY(`episodeId`) REFERENCES `EpisodeRelated`(`episodeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeRelated` (`episodeId` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`episodeId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_EpisodeRelated_key` ON `EpisodeRelated` (`key`)")
        // Same shape as EpisodeRelated: one row per episodeId, indexed by key, but with no foreign
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PendingToRead` (`episodeId` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`episodeId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PendingToRead_key` ON `PendingToRead` (`key`)")
        // Because of ON DELETE CASCADE, deleting a ComicTitle row also deletes its
        // AlarmRegisteredComicKey row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmRegisteredComicKey` (`comicKey` TEXT NOT NULL, PRIMARY KEY(`comicKey`), FOREIGN KEY(`comicKey`) REFERENCES `ComicTitle`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash that a later open compares with the one given to
        // RoomOpenHelper. It tells Room whether the file matches this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0bf4a4ff4bcf295ffaca7b66c26ff139')")
      }

      // Drops every table except room_master_table, then lets each registered callback react to
      // the destructive migration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `ComicTitle`")
        db.execSQL("DROP TABLE IF EXISTS `PostedComment`")
        db.execSQL("DROP TABLE IF EXISTS `LikedComment`")
        db.execSQL("DROP TABLE IF EXISTS `EpisodeHistory`")
        db.execSQL("DROP TABLE IF EXISTS `EpisodeRelated`")
        db.execSQL("DROP TABLE IF EXISTS `PendingToRead`")
        db.execSQL("DROP TABLE IF EXISTS `AlarmRegisteredComicKey`")
        // mCallbacks may be null when no callbacks were added to the builder, and the same guard
        // appears in onCreate and onOpen.
        if (this@ComicDatabase_Impl.mCallbacks != null) {
          for (_i: Int in this@ComicDatabase_Impl.mCallbacks!!.indices) {
            this@ComicDatabase_Impl.mCallbacks!!.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Runs on a new file after createAllTables and only forwards to registered callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (this@ComicDatabase_Impl.mCallbacks != null) {
          for (_i: Int in this@ComicDatabase_Impl.mCallbacks!!.indices) {
            this@ComicDatabase_Impl.mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      // The handle is stored and foreign keys are switched on before the invalidation tracker and any registered
      // callback see the connection. This keeps the cascade and reference rules above in force for
      // all of their work.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        this@ComicDatabase_Impl.mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        this@ComicDatabase_Impl.internalInitInvalidationTracker(db)
        if (this@ComicDatabase_Impl.mCallbacks != null) {
          for (_i: Int in this@ComicDatabase_Impl.mCallbacks!!.indices) {
            this@ComicDatabase_Impl.mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Drops full-text sync triggers before a migration. This schema declares no FTS tables,
      // which is also why the shadow table map in createInvalidationTracker is empty.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Builds the expected shape of each table, reads the real one with TableInfo.read and
      // compares them, in the same table order as createAllTables. The first mismatch ends the
      // check with a message naming the table and both shapes.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsComicTitle: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        // The third argument is notNull. The fourth is the column's position in the primary key: 1
        // for the single key column and 0 for every other column.
        _columnsComicTitle.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicTitle.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicTitle.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicTitle.put("author", TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicTitle.put("publisher", TableInfo.Column("publisher", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicTitle.put("likeCount", TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicTitle.put("favoriteCount", TableInfo.Column("favoriteCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicTitle.put("comicType", TableInfo.Column("comicType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // false here mirrors the nullable recoversAt column in createAllTables. Making it true
        // without a matching migration would fail validation on existing files.
        _columnsComicTitle.put("recoversAt", TableInfo.Column("recoversAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicTitle.put("lastReadAt", TableInfo.Column("lastReadAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicTitle.put("visibleInHistory", TableInfo.Column("visibleInHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets declare that ComicTitle has no foreign keys and no indices.
        val _foreignKeysComicTitle: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesComicTitle: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoComicTitle: TableInfo = TableInfo("ComicTitle", _columnsComicTitle, _foreignKeysComicTitle, _indicesComicTitle)
        val _existingComicTitle: TableInfo = TableInfo.read(db, "ComicTitle")
        // A false result makes the open fail with the Expected and Found text built below.
        if (!_infoComicTitle.equals(_existingComicTitle)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ComicTitle(com.galritec.data.db.entities.ComicTitle).
              | Expected:
              |""".trimMargin() + _infoComicTitle + """
              |
              | Found:
              |""".trimMargin() + _existingComicTitle)
        }
        val _columnsPostedComment: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsPostedComment.put("episodeId", TableInfo.Column("episodeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPostedComment: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPostedComment: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPostedComment: TableInfo = TableInfo("PostedComment", _columnsPostedComment, _foreignKeysPostedComment,
            _indicesPostedComment)
        val _existingPostedComment: TableInfo = TableInfo.read(db, "PostedComment")
        if (!_infoPostedComment.equals(_existingPostedComment)) {
          return RoomOpenHelper.ValidationResult(false, """
              |PostedComment(com.galritec.data.db.entities.PostedComment).
              | Expected:
              |""".trimMargin() + _infoPostedComment + """
              |
              | Found:
              |""".trimMargin() + _existingPostedComment)
        }
        val _columnsLikedComment: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsLikedComment.put("commentId", TableInfo.Column("commentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLikedComment.put("episodeId", TableInfo.Column("episodeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLikedComment: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // The index is non-unique (false), on episodeId, ascending, matching the CREATE INDEX for
        // LikedComment.
        val _indicesLikedComment: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesLikedComment.add(TableInfo.Index("index_LikedComment_episodeId", false, listOf("episodeId"),
            listOf("ASC")))
        val _infoLikedComment: TableInfo = TableInfo("LikedComment", _columnsLikedComment, _foreignKeysLikedComment,
            _indicesLikedComment)
        val _existingLikedComment: TableInfo = TableInfo.read(db, "LikedComment")
        if (!_infoLikedComment.equals(_existingLikedComment)) {
          return RoomOpenHelper.ValidationResult(false, """
              |LikedComment(com.galritec.data.db.entities.LikedComment).
              | Expected:
              |""".trimMargin() + _infoLikedComment + """
              |
              | Found:
              |""".trimMargin() + _existingLikedComment)
        }
        val _columnsEpisodeHistory: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsEpisodeHistory.put("episodeId", TableInfo.Column("episodeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeHistory.put("readAt", TableInfo.Column("readAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeHistory.put("expiresAt", TableInfo.Column("expiresAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeHistory.put("lastPage", TableInfo.Column("lastPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeHistory.put("readType", TableInfo.Column("readType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeHistory.put("purchased", TableInfo.Column("purchased", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEpisodeHistory: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. Here both actions are NO ACTION, as in the
        // CREATE TABLE for EpisodeHistory.
        _foreignKeysEpisodeHistory.add(TableInfo.ForeignKey("EpisodeRelated", "NO ACTION", "NO ACTION", listOf("episodeId"),
            listOf("episodeId")))
        val _indicesEpisodeHistory: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEpisodeHistory: TableInfo = TableInfo("EpisodeHistory", _columnsEpisodeHistory, _foreignKeysEpisodeHistory,
            _indicesEpisodeHistory)
        val _existingEpisodeHistory: TableInfo = TableInfo.read(db, "EpisodeHistory")
        if (!_infoEpisodeHistory.equals(_existingEpisodeHistory)) {
          return RoomOpenHelper.ValidationResult(false, """
              |EpisodeHistory(com.galritec.data.db.entities.EpisodeHistory).
              | Expected:
              |""".trimMargin() + _infoEpisodeHistory + """
              |
              | Found:
              |""".trimMargin() + _existingEpisodeHistory)
        }
        // EpisodeRelated has no foreign key of its own. It is the parent that EpisodeHistory rows
        // point at.
        val _columnsEpisodeRelated: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsEpisodeRelated.put("episodeId", TableInfo.Column("episodeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeRelated.put("key", TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEpisodeRelated: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEpisodeRelated: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesEpisodeRelated.add(TableInfo.Index("index_EpisodeRelated_key", false, listOf("key"), listOf("ASC")))
        val _infoEpisodeRelated: TableInfo = TableInfo("EpisodeRelated", _columnsEpisodeRelated, _foreignKeysEpisodeRelated,
            _indicesEpisodeRelated)
        val _existingEpisodeRelated: TableInfo = TableInfo.read(db, "EpisodeRelated")
        if (!_infoEpisodeRelated.equals(_existingEpisodeRelated)) {
          return RoomOpenHelper.ValidationResult(false, """
              |EpisodeRelated(com.galritec.data.db.entities.EpisodeRelated).
              | Expected:
              |""".trimMargin() + _infoEpisodeRelated + """
              |
              | Found:
              |""".trimMargin() + _existingEpisodeRelated)
        }
        val _columnsPendingToRead: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsPendingToRead.put("episodeId", TableInfo.Column("episodeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingToRead.put("key", TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingToRead: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPendingToRead: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesPendingToRead.add(TableInfo.Index("index_PendingToRead_key", false, listOf("key"), listOf("ASC")))
        val _infoPendingToRead: TableInfo = TableInfo("PendingToRead", _columnsPendingToRead, _foreignKeysPendingToRead,
            _indicesPendingToRead)
        val _existingPendingToRead: TableInfo = TableInfo.read(db, "PendingToRead")
        if (!_infoPendingToRead.equals(_existingPendingToRead)) {
          return RoomOpenHelper.ValidationResult(false, """
              |PendingToRead(com.galritec.data.db.entities.PendingToRead).
              | Expected:
              |""".trimMargin() + _infoPendingToRead + """
              |
              | Found:
              |""".trimMargin() + _existingPendingToRead)
        }
        // Files upgraded from version 1 get this table from ComicDatabase.AlarmMigration, so both
        // that SQL and createAllTables must produce this shape.
        val _columnsAlarmRegisteredComicKey: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsAlarmRegisteredComicKey.put("comicKey", TableInfo.Column("comicKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAlarmRegisteredComicKey: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // With the same argument order, "CASCADE" is the ON DELETE action and "NO ACTION" is the
        // ON UPDATE action. Swapping them would no longer match the created or migrated table.
        _foreignKeysAlarmRegisteredComicKey.add(TableInfo.ForeignKey("ComicTitle", "CASCADE", "NO ACTION", listOf("comicKey"),
            listOf("key")))
        val _indicesAlarmRegisteredComicKey: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAlarmRegisteredComicKey: TableInfo = TableInfo("AlarmRegisteredComicKey", _columnsAlarmRegisteredComicKey,
            _foreignKeysAlarmRegisteredComicKey, _indicesAlarmRegisteredComicKey)
        val _existingAlarmRegisteredComicKey: TableInfo = TableInfo.read(db,
            "AlarmRegisteredComicKey")
        if (!_infoAlarmRegisteredComicKey.equals(_existingAlarmRegisteredComicKey)) {
          return RoomOpenHelper.ValidationResult(false, """
              |AlarmRegisteredComicKey(com.galritec.data.db.entities.AlarmRegisteredComicKey).
              | Expected:
              |""".trimMargin() + _infoAlarmRegisteredComicKey + """
              |
              | Found:
              |""".trimMargin() + _existingAlarmRegisteredComicKey)
        }
        // Reached only when all seven tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0bf4a4ff4bcf295ffaca7b66c26ff139", "2d38e20b6e4fba6d3f63fb7a328e4635")
    // The helper comes from the configured factory, so the builder's chosen SQLite implementation
    // opens the file with the callback above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists all seven tables so that observers of any of them hear about writes. The shadow and view
   * maps are empty because the schema has no FTS tables or views.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ComicTitle", "PostedComment", "LikedComment", "EpisodeHistory",
        "EpisodeRelated", "PendingToRead", "AlarmRegisteredComicKey")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, before the database is touched.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // All deletes run in one transaction, so either every DELETE applies or none does.
      super.beginTransaction()
      // Foreign key checks wait until commit, so the delete order does not matter. Removing
      // EpisodeHistory, EpisodeRelated and ComicTitle with its cascading alarm rows is checked
      // only once all tables are empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `ComicTitle`")
      _db.execSQL("DELETE FROM `PostedComment`")
      _db.execSQL("DELETE FROM `LikedComment`")
      _db.execSQL("DELETE FROM `EpisodeHistory`")
      _db.execSQL("DELETE FROM `EpisodeRelated`")
      _db.execSQL("DELETE FROM `PendingToRead`")
      _db.execSQL("DELETE FROM `AlarmRegisteredComicKey`")
      super.setTransactionSuccessful()
    } finally {
      // Runs whether or not the deletes succeeded, ending the transaction before the checkpoint
      // and VACUUM below.
      super.endTransaction()
      // Copies the write-ahead log into the main file. The cursor is closed at once because only
      // the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot VACUUM inside a transaction, so this step is skipped while the caller still
      // holds an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Every listed DAO and Marker maps to an empty list, so none of them asks for a type converter
   * at build time.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(ComicTitleDao::class.java, emptyList())
    _typeConvertersMap.put(EpisodeHistoryDao::class.java, emptyList())
    _typeConvertersMap.put(Marker::class.java, emptyList())
    _typeConvertersMap.put(PendingToReadDao::class.java, emptyList())
    _typeConvertersMap.put(EpisodeRelatedDao::class.java, emptyList())
    _typeConvertersMap.put(AlarmRegisteredComicDao::class.java,
        emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto migrations exist here, so version changes rely on the
   * migrations given to the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = listOf<Migration>()
    return _autoMigrations
  }

  /**
   * Each getter returns the lazily built DAO from the fields above.
   */
  public override fun getComicTitleDao(): ComicTitleDao = comicTitleDaoImpl

  public override fun getPendingToReadDao(): PendingToReadDao = pendingToReadDaoImpl

  public override fun getEpisodeHistoryDao(): EpisodeHistoryDao = episodeHistoryDaoImpl

  public override fun getEpisodeRelatedDao(): EpisodeRelatedDao = episodeRelatedDaoImpl

  public override fun getAlarmDao(): AlarmRegisteredComicDao = alarmDaoImpl
}
