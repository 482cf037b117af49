package com.galritec.data.db

import data.episode.AlarmKeyDaoImpl
import data.episode.AlarmRegisteredComicDao
import data.episode.BaseDao
import data.episode.ComicTitleDao
import data.episode.ComicTitleDaoImpl
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeHistoryDaoImpl
import data.episode.EpisodeRelatedDao
import data.episode.EpisodeRelatedDao2
import data.episode.Marker
import data.episode.PendingToReadDao
import data.episode.PendingToReadDao2
import y2.g_2
import y2.l_2
import y2.t_2

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
class ComicDatabase_Impl : ComicDatabase() {
  /**
   * Each DAO is built on its first request and then reused for the life of this database object.
   */
  private val comicTitleDaoImpl: ComicTitleDao by lazy {
    ComicTitleDaoImpl(this)
  }

  private val likedCommentDaoImpl: PendingToReadDao by lazy {
    PendingToReadDao2(this)
  }

  private val episodeHistoryDaoImpl: EpisodeHistoryDao by lazy {
    EpisodeHistoryDaoImpl(this)
  }

  private val pendingToReadDaoImpl: EpisodeRelatedDao by lazy {
    EpisodeRelatedDao2(this)
  }

  private val alarmDaoImpl: AlarmRegisteredComicDao by lazy {
    AlarmKeyDaoImpl(this)
  }

  /**
   * The version 2 passed to the callback must equal the target version of MIGRATION_1_2, so
   * existing version 1 files are upgraded rather than left unmatched.
   */
  override fun g(config: g_2): d3.c_2 {
    val _openCallback: t_2 = t_2(config, object : t_2.a_2(2) {
      // Runs on a fresh file only. Every statement here must agree with the checks in g below,
      // including the foreign key actions.
      public override fun a(db: e3.b_2) {
        db.p("CREATE TABLE IF NOT EXISTS `ComicTitle` (`key` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `author` TEXT NOT NULL, `publisher` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `favoriteCount` INTEGER NOT NULL, `comicType` TEXT NOT NULL, `recoversAt` INTEGER, `lastReadAt` INTEGER, `visibleInHistory` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        db.p("CREATE TABLE IF NOT EXISTS `PostedComment` (`episodeId` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))")
        db.p("CREATE TABLE IF NOT EXISTS `LikedComment` (`commentId` TEXT NOT NULL, `episodeId` INTEGER NOT NULL, PRIMARY KEY(`commentId`))")
        db.p("CREATE INDEX IF NOT EXISTS `index_LikedComment_episodeId` ON `LikedComment` (`episodeId`)")
        // EpisodeHistory references EpisodeRelated with no action. While foreign keys are on, a
        // history row needs an EpisodeRelated row with the same episodeId. SQLite accepts the
        // reference even though EpisodeRelated is created on the next line.
        db.p("CREATE TABLE IF NOT EXISTS `EpisodeHistory` (`episodeId` INTEGER NOT NULL, `readAt` INTEGER NOT NULL, `expiresAt` INTEGER, `lastPage` INTEGER NOT NULL, `readType` TEXT, `purchased` INTEGER NOT NULL, PRIMARY KEY(`episodeId`), FOREIGN KEY(`episodeId`) REFERENCES `EpisodeRelated`(`episodeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        db.p("CREATE TABLE IF NOT EXISTS `EpisodeRelated` (`episodeId` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`episodeId`))")
        db.p("CREATE INDEX IF NOT EXISTS `index_EpisodeRelated_key` ON `EpisodeRelated` (`key`)")
        db.p("CREATE TABLE IF NOT EXISTS `PendingToRead` (`episodeId` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`episodeId`))")
        db.p("CREATE INDEX IF NOT EXISTS `index_PendingToRead_key` ON `PendingToRead` (`key`)")
        // With foreign keys on, deleting a ComicTitle row also deletes the alarm row whose
        // comicKey equals its key.
        db.p("CREATE TABLE IF NOT EXISTS `AlarmRegisteredComicKey` (`comicKey` TEXT NOT NULL, PRIMARY KEY(`comicKey`), FOREIGN KEY(`comicKey`) REFERENCES `ComicTitle`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must stay identical to the first hash passed after the callback; changing one
        // without the other breaks the identity check.
        db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0bf4a4ff4bcf295ffaca7b66c26ff139')")
      }

      // Drops all seven tables but leaves room_master_table in place.
      public override fun b(db: e3.b_2) {
        db.p("DROP TABLE IF EXISTS `ComicTitle`")
        db.p("DROP TABLE IF EXISTS `PostedComment`")
        db.p("DROP TABLE IF EXISTS `LikedComment`")
        db.p("DROP TABLE IF EXISTS `EpisodeHistory`")
        db.p("DROP TABLE IF EXISTS `EpisodeRelated`")
        db.p("DROP TABLE IF EXISTS `PendingToRead`")
        db.p("DROP TABLE IF EXISTS `AlarmRegisteredComicKey`")
        if (this@ComicDatabase_Impl.g != null) {
          for (_i: Int in this@ComicDatabase_Impl.g.indices) {
            // the registered callbacks have nothing to do here beyond being present
            this@ComicDatabase_Impl.g.get(_i)!!
          }
        }
      }

      public override fun c(db: e3.b_2) {
        if (this@ComicDatabase_Impl.g != null) {
          for (_i: Int in this@ComicDatabase_Impl.g.indices) {
            // the registered callbacks have nothing to do here beyond being present
            this@ComicDatabase_Impl.g.get(_i)!!
          }
        }
      }

      // The handle is stored and foreign keys are switched on before n(db) and any registered
      // callback see the connection. This keeps the cascade and reference rules above in force for
      // all of their work.
      public override fun d(db: e3.b_2) {
        this@ComicDatabase_Impl.a = db
        // SQLite leaves foreign key enforcement off for each new connection, so it is enabled on
        // every open.
        db.p("PRAGMA foreign_keys = ON")
        this@ComicDatabase_Impl.n(db)
        if (this@ComicDatabase_Impl.g != null) {
          for (_i: Int in this@ComicDatabase_Impl.g.indices) {
            this@ComicDatabase_Impl.g.get(_i).a(db)
          }
        }
      }

      public override fun e() {
      }

      public override fun f(db: e3.b_2) {
        b3.a_2.a(db)
      }

      // Checks the tables in a fixed order and returns at the first mismatch with an
      // expected/found report. Success is returned only after all seven match.
      public override fun g(db: e3.b_2): t_2.b_2 {
        val _columnsComicTitle: MutableMap<String, b3.b_2.a_2> = HashMap<String, b3.b_2.a_2>(11)
        // The integers and booleans mirror the create statement: 1 marks the primary key column
        // and 0 the rest; true marks a NOT NULL column. Here only recoversAt and lastReadAt are
        // false.
        _columnsComicTitle.put("key", b3.b_2.a_2(1, "key", "TEXT", null, true, 1))
        _columnsComicTitle.put("title", b3.b_2.a_2(0, "title", "TEXT", null, true, 1))
        _columnsComicTitle.put("imageUrl", b3.b_2.a_2(0, "imageUrl", "TEXT", null, true, 1))
        _columnsComicTitle.put("author", b3.b_2.a_2(0, "author", "TEXT", null, true, 1))
        _columnsComicTitle.put("publisher", b3.b_2.a_2(0, "publisher", "TEXT", null, true, 1))
        _columnsComicTitle.put("likeCount", b3.b_2.a_2(0, "likeCount", "INTEGER", null, true, 1))
        _columnsComicTitle.put("favoriteCount", b3.b_2.a_2(0, "favoriteCount", "INTEGER", null, true, 1))
        _columnsComicTitle.put("comicType", b3.b_2.a_2(0, "comicType", "TEXT", null, true, 1))
        _columnsComicTitle.put("recoversAt", b3.b_2.a_2(0, "recoversAt", "INTEGER", null, false, 1))
        _columnsComicTitle.put("lastReadAt", b3.b_2.a_2(0, "lastReadAt", "INTEGER", null, false, 1))
        _columnsComicTitle.put("visibleInHistory", b3.b_2.a_2(0, "visibleInHistory", "INTEGER", null, true, 1))
        val _foreignKeysComicTitle: MutableSet<b3.b_2.b_3> = HashSet<b3.b_2.b_3>(0)
        val _indicesComicTitle: MutableSet<b3.b_2.d_2> = HashSet<b3.b_2.d_2>(0)
        val _infoComicTitle: b3.b_2 = b3.b_2("ComicTitle", _columnsComicTitle, _foreignKeysComicTitle, _indicesComicTitle)
        val _existingComicTitle: b3.b_2 = b3.b_2.a(db, "ComicTitle")
        if (!_infoComicTitle.equals(_existingComicTitle)) {
          return t_2.b_2(false, """
              |ComicTitle(com.galritec.data.db.entities.ComicTitle).
              | Expected:
              |""".trimMargin() + _infoComicTitle + """
              |
              | Found:
              |""".trimMargin() + _existingComicTitle)
        }
        val _columnsPostedComment: MutableMap<String, b3.b_2.a_2> = HashMap<String, b3.b_2.a_2>(1)
        _columnsPostedComment.put("episodeId", b3.b_2.a_2(1, "episodeId", "INTEGER", null, true, 1))
        val _foreignKeysPostedComment: MutableSet<b3.b_2.b_3> = HashSet<b3.b_2.b_3>(0)
        val _indicesPostedComment: MutableSet<b3.b_2.d_2> = HashSet<b3.b_2.d_2>(0)
        val _infoPostedComment: b3.b_2 = b3.b_2("PostedComment", _columnsPostedComment, _foreignKeysPostedComment,
            _indicesPostedComment)
        val _existingPostedComment: b3.b_2 = b3.b_2.a(db, "PostedComment")
        if (!_infoPostedComment.equals(_existingPostedComment)) {
          return t_2.b_2(false, """
              |PostedComment(com.galritec.data.db.entities.PostedComment).
              | Expected:
              |""".trimMargin() + _infoPostedComment + """
              |
              | Found:
              |""".trimMargin() + _existingPostedComment)
        }
        val _columnsLikedComment: MutableMap<String, b3.b_2.a_2> = HashMap<String, b3.b_2.a_2>(2)
        _columnsLikedComment.put("commentId", b3.b_2.a_2(1, "commentId", "TEXT", null, true, 1))
        _columnsLikedComment.put("episodeId", b3.b_2.a_2(0, "episodeId", "INTEGER", null, true, 1))
        val _foreignKeysLikedComment: MutableSet<b3.b_2.b_3> = HashSet<b3.b_2.b_3>(0)
        val _indicesLikedComment: MutableSet<b3.b_2.d_2> = HashSet<b3.b_2.d_2>(1)
        // The index name, column and ASC order must match the CREATE INDEX statement, or the
        // LikedComment check fails.
        _indicesLikedComment.add(b3.b_2.d_2("index_LikedComment_episodeId", false, listOf("episodeId"),
            listOf("ASC")))
        val _infoLikedComment: b3.b_2 = b3.b_2("LikedComment", _columnsLikedComment, _foreignKeysLikedComment,
            _indicesLikedComment)
        val _existingLikedComment: b3.b_2 = b3.b_2.a(db, "LikedComment")
        if (!_infoLikedComment.equals(_existingLikedComment)) {
          return t_2.b_2(false, """
              |LikedComment(com.galritec.data.db.entities.LikedComment).
              | Expected:
              |""".trimMargin() + _infoLikedComment + """
              |
              | Found:
              |""".trimMargin() + _existingLikedComment)
        }
        val _columnsEpisodeHistory: MutableMap<String, b3.b_2.a_2> = HashMap<String, b3.b_2.a_2>(6)
        _columnsEpisodeHistory.put("episodeId", b3.b_2.a_2(1, "episodeId", "INTEGER", null, true, 1))
        _columnsEpisodeHistory.put("readAt", b3.b_2.a_2(0, "readAt", "INTEGER", null, true, 1))
        _columnsEpisodeHistory.put("expiresAt", b3.b_2.a_2(0, "expiresAt", "INTEGER", null, false, 1))
        _columnsEpisodeHistory.put("lastPage", b3.b_2.a_2(0, "lastPage", "INTEGER", null, true, 1))
        _columnsEpisodeHistory.put("readType", b3.b_2.a_2(0, "readType", "TEXT", null, false, 1))
        _columnsEpisodeHistory.put("purchased", b3.b_2.a_2(0, "purchased", "INTEGER", null, true, 1))
        val _foreignKeysEpisodeHistory: MutableSet<b3.b_2.b_3> = HashSet<b3.b_2.b_3>(1)
        // Both "NO ACTION" values mirror the update and delete clauses of the EpisodeHistory
        // create statement.
        _foreignKeysEpisodeHistory.add(b3.b_2.b_3("EpisodeRelated", "NO ACTION", "NO ACTION", listOf("episodeId"),
            listOf("episodeId")))
        val _indicesEpisodeHistory: MutableSet<b3.b_2.d_2> = HashSet<b3.b_2.d_2>(0)
        val _infoEpisodeHistory: b3.b_2 = b3.b_2("EpisodeHistory", _columnsEpisodeHistory, _foreignKeysEpisodeHistory,
            _indicesEpisodeHistory)
        val _existingEpisodeHistory: b3.b_2 = b3.b_2.a(db, "EpisodeHistory")
        if (!_infoEpisodeHistory.equals(_existingEpisodeHistory)) {
          return t_2.b_2(false, """
              |EpisodeHistory(com.galritec.data.db.entities.EpisodeHistory).
              | Expected:
              |""".trimMargin() + _infoEpisodeHistory + """
              |
              | Found:
              |""".trimMargin() + _existingEpisodeHistory)
        }
        val _columnsEpisodeRelated: MutableMap<String, b3.b_2.a_2> = HashMap<String, b3.b_2.a_2>(2)
        _columnsEpisodeRelated.put("episodeId", b3.b_2.a_2(1, "episodeId", "INTEGER", null, true, 1))
        _columnsEpisodeRelated.put("key", b3.b_2.a_2(0, "key", "TEXT", null, true, 1))
        val _foreignKeysEpisodeRelated: MutableSet<b3.b_2.b_3> = HashSet<b3.b_2.b_3>(0)
        val _indicesEpisodeRelated: MutableSet<b3.b_2.d_2> = HashSet<b3.b_2.d_2>(1)
        _indicesEpisodeRelated.add(b3.b_2.d_2("index_EpisodeRelated_key", false, listOf("key"), listOf("ASC")))
        val _infoEpisodeRelated: b3.b_2 = b3.b_2("EpisodeRelated", _columnsEpisodeRelated, _foreignKeysEpisodeRelated,
            _indicesEpisodeRelated)
        val _existingEpisodeRelated: b3.b_2 = b3.b_2.a(db, "EpisodeRelated")
        if (!_infoEpisodeRelated.equals(_existingEpisodeRelated)) {
          return t_2.b_2(false, """
              |EpisodeRelated(com.galritec.data.db.entities.EpisodeRelated).
              | Expected:
              |""".trimMargin() + _infoEpisodeRelated + """
              |
              | Found:
              |""".trimMargin() + _existingEpisodeRelated)
        }
        val _columnsPendingToRead: MutableMap<String, b3.b_2.a_2> = HashMap<String, b3.b_2.a_2>(2)
        _columnsPendingToRead.put("episodeId", b3.b_2.a_2(1, "episodeId", "INTEGER", null, true, 1))
        _columnsPendingToRead.put("key", b3.b_2.a_2(0, "key", "TEXT", null, true, 1))
        val _foreignKeysPendingToRead: MutableSet<b3.b_2.b_3> = HashSet<b3.b_2.b_3>(0)
        val _indicesPendingToRead: MutableSet<b3.b_2.d_2> = HashSet<b3.b_2.d_2>(1)
        _indicesPendingToRead.add(b3.b_2.d_2("index_PendingToRead_key", false, listOf("key"), listOf("ASC")))
        val _infoPendingToRead: b3.b_2 = b3.b_2("PendingToRead", _columnsPendingToRead, _foreignKeysPendingToRead,
            _indicesPendingToRead)
        val _existingPendingToRead: b3.b_2 = b3.b_2.a(db, "PendingToRead")
        if (!_infoPendingToRead.equals(_existingPendingToRead)) {
          return t_2.b_2(false, """
              |PendingToRead(com.galritec.data.db.entities.PendingToRead).
              | Expected:
              |""".trimMargin() + _infoPendingToRead + """
              |
              | Found:
              |""".trimMargin() + _existingPendingToRead)
        }
        val _columnsAlarmRegisteredComicKey: MutableMap<String, b3.b_2.a_2> = HashMap<String, b3.b_2.a_2>(1)
        _columnsAlarmRegisteredComicKey.put("comicKey", b3.b_2.a_2(1, "comicKey", "TEXT", null, true, 1))
        val _foreignKeysAlarmRegisteredComicKey: MutableSet<b3.b_2.b_3> = HashSet<b3.b_2.b_3>(1)
        // "CASCADE" comes first and corresponds to ON DELETE CASCADE in the create statement,
        // while ON UPDATE is NO ACTION. So the delete action is the first of the two strings.
        _foreignKeysAlarmRegisteredComicKey.add(b3.b_2.b_3("ComicTitle", "CASCADE", "NO ACTION", listOf("comicKey"),
            listOf("key")))
        val _indicesAlarmRegisteredComicKey: MutableSet<b3.b_2.d_2> = HashSet<b3.b_2.d_2>(0)
        val _infoAlarmRegisteredComicKey: b3.b_2 = b3.b_2("AlarmRegisteredComicKey", _columnsAlarmRegisteredComicKey,
            _foreignKeysAlarmRegisteredComicKey, _indicesAlarmRegisteredComicKey)
        val _existingAlarmRegisteredComicKey: b3.b_2 = b3.b_2.a(db,
            "AlarmRegisteredComicKey")
        if (!_infoAlarmRegisteredComicKey.equals(_existingAlarmRegisteredComicKey)) {
          return t_2.b_2(false, """
              |AlarmRegisteredComicKey(com.galritec.data.db.entities.AlarmRegisteredComicKey).
              | Expected:
              |""".trimMargin() + _infoAlarmRegisteredComicKey + """
              |
              | Found:
              |""".trimMargin() + _existingAlarmRegisteredComicKey)
        }
        return t_2.b_2(true, null)
      }
    }, "0bf4a4ff4bcf295ffaca7b66c26ff139", "2d38e20b6e4fba6d3f63fb7a328e4635")
    val _sqliteConfig: d3.c_2.b_2 = d3.c_2.b_2(config.a, config.b, _openCallback, false)
    val _helper: d3.c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the same seven tables with no shadow tables or views. A new table must be added here as
   * well as to the create, drop, clear and check steps.
   */
  override fun f(): l_2 {
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>()
    return l_2(this, _shadowTablesMap, _viewTables, "ComicTitle", "PostedComment", "LikedComment", "EpisodeHistory",
        "EpisodeRelated", "PendingToRead", "AlarmRegisteredComicKey")
  }

  /**
   * Empties every table inside one transaction. Deferring foreign key checks to commit lets the
   * deletes run in this order even though EpisodeHistory and AlarmRegisteredComicKey reference
   * other tables.
   */
  public override fun d() {
    super.a()
    val _db: d3.b_2 = i().Y()
    try {
      super.c()
      _db.p("PRAGMA defer_foreign_keys = TRUE")
      _db.p("DELETE FROM `ComicTitle`")
      _db.p("DELETE FROM `PostedComment`")
      _db.p("DELETE FROM `LikedComment`")
      _db.p("DELETE FROM `EpisodeHistory`")
      _db.p("DELETE FROM `EpisodeRelated`")
      _db.p("DELETE FROM `PendingToRead`")
      _db.p("DELETE FROM `AlarmRegisteredComicKey`")
      super.q()
    } finally {
      // Runs even when a delete throws, so the bracket opened before the deletes is always closed.
      super.m()
      // A FULL checkpoint copies write-ahead log content into the main file before the VACUUM
      // below. The returned cursor is closed at once because only the side effect is needed.
      _db.Z("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.u0()) {
        _db.p("VACUUM")
      }
    }
  }

  /**
   * Every DAO type maps to an empty list, so none of them declares type converters.
   */
  public override fun k(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(ComicTitleDao::class.java, emptyList())
    _typeConvertersMap.put(BaseDao::class.java, emptyList())
    _typeConvertersMap.put(EpisodeHistoryDao::class.java, emptyList())
    _typeConvertersMap.put(Marker::class.java, emptyList())
    _typeConvertersMap.put(PendingToReadDao::class.java, emptyList())
    _typeConvertersMap.put(EpisodeRelatedDao::class.java, emptyList())
    _typeConvertersMap.put(AlarmRegisteredComicDao::class.java,
        emptyList())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs or auto-migrations; version changes rely only on
   * hand-written migrations such as MIGRATION_1_2.
   */
  public override fun j(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  public override fun h(map: LinkedHashMap<*, *>): List<z2.a_2> {
    val _autoMigrations: List<z2.a_2> = listOf<z2.a_2>()
    return _autoMigrations
  }

  /**
   * The getters return the lazily built DAOs, so repeated calls hand out the same object.
   */
  public override fun getComicTitleDao(): ComicTitleDao = comicTitleDaoImpl

  public override fun getLikedCommentDao(): PendingToReadDao = likedCommentDaoImpl

  public override fun getEpisodeHistoryDao(): EpisodeHistoryDao = episodeHistoryDaoImpl

  public override fun getPendingToReadDao(): EpisodeRelatedDao = pendingToReadDaoImpl

  public override fun getAlarmDao(): AlarmRegisteredComicDao = alarmDaoImpl
}
