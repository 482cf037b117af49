/*
 * Adapts one target object to many unrelated callback interfaces; every method first casts target
 * to the type it needs, and the methods shared by several interfaces (apply, execute, onResult,
 * then) branch on kind to choose a behaviour. The work covers posting gzip-compressed JSON batches
 * over HTTP, turning database cursor rows into model objects, backfilling index entries in bounded
 * batches, updating auth state, committing keyboard content to a view and checking whether a
 * campaign cache is still fresh. No state is shared between calls beyond what target holds, so
 * kind and target must match the interface being invoked or the casts fail.
 */
package app.dispatch

import android.content.ClipData
import android.database.Cursor
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.fragment.app.j0_2
import androidx.media2.common.SessionPlayer
import androidx.media2.player.MediaPlayer

import app.auth.AuthTokenProvider
import app.auth.AuthUser
import app.bytes.ByteSource
import app.callbacks.ScheduleCallback
import app.campaigns.CampaignCacheClient
import app.campaigns.CampaignRequest
import app.campaigns.CampaignSource
import app.campaigns.DeferredValueHolder
import app.campaigns.SessionStore
import app.core.ViewSnapshot
import app.emit.Emission
import app.eventstore.EventStore
import app.eventstore.StoreMaintenance
import app.eventstore.StoreMetrics
import app.functional.Mapper
import app.functional.Predicate
import app.functions.Functions
import app.geometry.ShapeDefaults
import app.identity.InternalAuth
import app.inject.DeferredDependency
import app.inject.DependencyProvider
import app.logging.Logging
import app.media.util.AppLogger
import app.messages.CampaignsResponse
import app.model.Document
import app.model.DocumentKey
import app.model.FieldIndex
import app.model.IndexOffset
import app.model.MutableDocument
import app.mutation.Overlay
import app.mutation.PatchMutation
import app.operators.PeekedCompletion
import app.os.CancelListener
import app.scheduling.Uploader
import app.scheduling.WorkInitializer
import app.shape.CornerMeasure
import app.shape.RelativeCornerMeasure
import app.shape.ShapeModel
import app.snapshot.DocumentSnapshot
import app.snapshot.QuerySnapshot
import app.streams.StreamHolder
import app.subscribe.SubscribeAction
import app.sync.SyncGuard
import app.task.BackfillTask
import app.task.DocumentCache
import app.task.DocumentsResult
import app.task.MutationBatchStore
import app.transport.DefaultTransport
import app.transport.api.Event
import app.transport.api.Priority
import app.transport.api.Transport
import app.transport.cct.CctUploader
import app.transport.cct.model.LogResponse
import app.util.AlarmRegisteredCountDao
import app.util.ValueFunction
import app.view.ReceivedContent
import app.view.ViewSupport

import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFd1cSDK
import com.appsflyer.internal.AFe1zSDK
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.encoders.EncodingException

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** One implementation shared by many callback interfaces; [kind] selects what each callback does. */
class TaskDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
  CommitContentListener,
  ByteSource.Listener,
  MediaPlayer.j0_2,
  AFd1cSDK,
  SyncGuard.CriticalSection,
  EventStore.CursorFunction,
  CancelListener,
  ShapeModel.CornerTransform,
  DeferredDependency.Handler,
  Continuation<Any, Any>,
  AlarmRegisteredCountDao,
  ValueFunction,
  com.google.firebase.firestore.remote.f_2.a_2,
  Predicate,
  Mapper,
  SubscribeAction,
  CampaignSource.Listener {
  /**
   * Turns any corner measure into a relative one by dividing its absolute size, measured against
   * the target rect, by the rect's shorter side; for example, 10 on a 40x100 rect gives 10/40 =
   * 0.25. Measures that are already relative are returned unchanged.
   */
  override fun normalize(p0: CornerMeasure): CornerMeasure {
    val boundingRect = target as RectF
    val normalProjection = ShapeDefaults.bounds
    return if (p0 is RelativeCornerMeasure) {
      p0
    } else {
      RelativeCornerMeasure(
          p0.measure(boundingRect) / Math.min(boundingRect.width(), boundingRect.height()),
      )
    }
  }

  /**
   * kind 4 uploads a batch, kind 11 groups metadata rows, kinds 21 and 22 decode a single cursor
   * row, and any other kind loads campaigns for a request.
   */
  override fun apply(p0: Any?): Any? {
    when (this.kind) {
      4 -> {
        // Failures to connect or encode are returned as Response values instead of being thrown,
        // so the caller always gets a status, an optional redirect URL and a wait time.
        val backend = target as CctUploader
        val request = p0 as CctUploader.Request
        val url = request.url
        val tag = Logging.tag("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
          Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection =
            request.url.openConnection() as
                HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeoutMillis
        connection.doOutput = true
        // Redirects are not followed automatically, so 301, 302 and 307 reach the Location branch
        // below and are returned to the caller with their target URL.
        connection.setInstanceFollowRedirects(false)
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
          connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // ConnectException and UnknownHostException are subtypes of IOException, so they must be
        // caught before the IOException clause to map to 500 rather than 400. Every error response
        // carries no redirect and a wait time of zero.
        try {
          connection.outputStream.use { outputStream ->
            GZIPOutputStream(outputStream).use { gzipStream ->
              backend.encoder.encode(BufferedWriter(OutputStreamWriter(gzipStream)), request.batch)
            }
          }
        } catch (e: ConnectException) {
          Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
          return CctUploader.Response(500, null, 0L)
        } catch (e: UnknownHostException) {
          Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
          return CctUploader.Response(500, null, 0L)
        } catch (e: EncodingException) {
          Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
          return CctUploader.Response(400, null, 0L)
        } catch (e: IOException) {
          Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
          return CctUploader.Response(400, null, 0L)
        }
        // Reading responseCode only after the use blocks have closed the gzip stream means the
        // compressed body, including its trailer, has been fully written.
        val responseCode = connection.responseCode
        val statusTag = Logging.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
          Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logging.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        Logging.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        // Only the three redirect codes skip this branch; any other code that is not 200 is
        // returned with no body parsing.
        if (responseCode != 302 &&
            responseCode != 301 &&
            responseCode != 307) {
          if (responseCode != 200) {
            return CctUploader.Response(responseCode, null, 0L)
          }
          val inputStream = connection.inputStream
          val response = inputStream.use { input ->
            val responseStream: InputStream =
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                  GZIPInputStream(input)
                } else {
                  input
                }
            responseStream.use { stream ->
              val nextRequestMillis =
                  LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
              CctUploader.Response(responseCode, null, nextRequestMillis)
            }
          }
          return response
        }
        val headerField = connection.getHeaderField("Location")
        return CctUploader.Response(responseCode, URL(headerField), 0L)
      }

      // Each row is read as (id, key, value) and added as a MetadataEntry to the set for that id,
      // and the set is created the first time the id appears. The result is left in the target
      // map, and null is returned.
      11 -> {
        val map = target as MutableMap<Long, MutableSet<EventStore.MetadataEntry>>
        val cursor = p0 as Cursor
        val encoding = EventStore.ENCODING
        while (cursor.moveToNext()) {
          val long1 = cursor.getLong(0)
          var hashSet = map.get(long1)
          if (hashSet == null) {
            hashSet = HashSet<EventStore.MetadataEntry>()
            map.put(long1, hashSet)
          }
          hashSet.add(EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)))
        }
        return null
      }

      21 -> {
        val cache = target as DocumentCache
        val cursor = p0 as Cursor
        // Column 0 holds the encoded blob and column 1 an integer passed first to decodeDocument,
        // the reverse of the column order in kind 22.
        val blob = cursor.getBlob(0)
        return cache.decodeDocument(cursor.getInt(1), blob)
      }

      22 -> {
        val batchStore = target as MutationBatchStore
        val cursor = p0 as Cursor
        return batchStore.decodeBatch(cursor.getInt(0), cursor.getBlob(1))
      }

      else -> {
        // Starts loading campaigns for the request and wraps the source in PeekedCompletion, with
        // a no-op first handler and a completion handler built from the store and the request.
        val sessionStore = target as SessionStore
        val campaignRequest = p0 as CampaignRequest
        val source = sessionStore.source.load(campaignRequest)
        val onComplete = androidx.fragment.app.c_2(21, sessionStore, campaignRequest)
        val noOp = Functions.NO_OP
        return PeekedCompletion(source, noOp, onComplete)
      }
    }
  }

  override fun release(p0: Emission.Emitter) {
    (target as StreamHolder).delegate
  }

  /**
   * Wraps the bytes in a default-priority Event and schedules it. The second cast requires target
   * to be a DefaultTransport at runtime.
   */
  fun publishBytes(bytes: ByteArray) {
    val transport = target as Transport<ByteArray>
    val event = Event(bytes, Priority.DEFAULT)
    val defaultTransport = transport as DefaultTransport<ByteArray>
    defaultTransport.schedule(event, ScheduleCallback(1))
  }

  override fun execute(): Any? {
    // kind 5 resets the uploader's metrics, 6 runs store cleanup, 7 loads stored metrics, and any
    // other kind schedules every active context loaded from the event store, passing 1 to each
    // call.
    when (kind) {
      5 -> {
        (target as Uploader).metricsStore.resetMetrics()
        return null
      }

      6 -> {
        return (target as StoreMaintenance).cleanUp()
      }

      7 -> {
        return (target as StoreMetrics).load()
      }

      else -> {
        val initializer = target as WorkInitializer
        for (context in initializer.eventStore.loadActiveContexts()) {
          initializer.scheduler.schedule(context, 1)
        }
        return null
      }
    }
  }

  override fun onResult(p0: DependencyProvider) {
    // kind 14 delegates to the deferred proxy, 19 installs a resolved auth provider, and any other
    // kind stores the resolved value in a holder.
    when (kind) {
      14 -> {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, p0)
        return
      }

      19 -> {
        val provider = target as AuthTokenProvider
        // The nested synchronized blocks re-enter the same monitor, so they cannot block each
        // other. The counter is bumped before the listener hears the new user, the user is
        // AuthUser(uid) or UNAUTHENTICATED when auth or its uid is null, and the id token listener
        // is registered only after this notification.
        synchronized(provider) {
          provider.internalAuth = p0.get() as InternalAuth
          synchronized(provider) {
            provider.tokenCounter++
            val listener = provider.changeListener
            if (listener != null) {
              val user = synchronized(provider) {
                val auth = provider.internalAuth
                val uid: String? = if (auth == null) null else auth.uid()
                if (uid != null) AuthUser(uid) else AuthUser.UNAUTHENTICATED
              }
              listener.onValue(user)
            }
          }
          provider.internalAuth.addIdTokenListener(provider.idTokenListener)
        }
        return
      }

      else -> {
        val holder = target as DeferredValueHolder
        holder.value = p0.get()
        return
      }
    }
  }

  /**
   * Forwards a playlist change to the given callback, passing the player taken from target and two
   * null arguments.
   */
  override fun f(p0: SessionPlayer.a_2) {
    p0.onPlaylistChanged((target as MediaPlayer.z).`this$0`, null, null)
  }

  /**
   * On API 25 and above, flag bit 1 asks for read permission on the content first; if that fails,
   * a warning is logged and false is returned. The extras bundle is copied before the content info
   * is added, so the caller's bundle is never changed.
   */
  fun commitContent(info: InputContentHandle, flags: Int, opts: Bundle?): Boolean {
    val view = target as View
    val version = Build.VERSION.SDK_INT
    var extras = opts
    if (version >= 25 && (flags and 1) != 0) {
      try {
        info.impl.requestPermission()
      } catch (e: Exception) {
        Log.w(
            "InputConnectionCompat",
            "Can't insert content from IME; requestPermission() failed",
            e,
        )
        return false
      }
      val contentInfo = info.impl.unwrap() as InputContentInfo
      extras = if (extras == null) Bundle() else Bundle(extras)
      extras.putParcelable(
          "androidx.core.view.extra.INPUT_CONTENT_INFO",
          contentInfo,
      )
    }
    // The clip has one item holding the content URI, and source 2 is given to whichever builder
    // the API level selects.
    val data = ClipData(info.impl.getDescription(), ClipData.Item(info.impl.contentUri()))
    val builder: ReceivedContent.Builder =
        if (version >= 31) {
          ReceivedContent.PlatformBuilder(data, 2)
        } else {
          ReceivedContent.CompatBuilder(data, 2)
        }
    builder.setLinkUri(info.impl.linkUri())
    builder.setExtras(extras)
    // Returns true only when performReceiveContent returns null.
    return ViewSupport.performReceiveContent(view, builder.build()) == null
  }

  override fun get(): Any? {
    // Backfills index entries group by group until maxDocumentsToProcess is used up, the store has
    // no next group, or it returns a group already handled in this call; it returns the number
    // processed. For example, a budget of 50 with groups yielding 30 and then 20 documents ends
    // with remaining 0 and returns 50.
    val db = target as BackfillTask
    val indexStore = db.indexStore.get()
    val evaluatedDocuments = HashSet<String>()
    var remaining = db.maxDocumentsToProcess
    while (remaining > 0) {
      val collectionId = indexStore.nextCollectionGroupToUpdate()
      // A repeated group means the store has cycled back round, so the loop stops instead of
      // indexing the group again.
      if (collectionId == null || evaluatedDocuments.contains(collectionId)) {
        break
      }
      AppLogger.log(1, "IndexBackfiller", "Processing collection: %s", collectionId)
      val currentIndexStore = db.indexStore.get()
      val documentsView = db.documentsView.get()
      val offset = currentIndexStore.minOffset(collectionId)
      val documents = documentsView.remoteDocuments.getAll(collectionId, offset, remaining)
      // Overlays are fetched only with budget left after the remote documents; with remaining 50
      // and 30 documents, at most 20 overlays are requested.
      val overlays: Map<DocumentKey, Overlay> =
          if (remaining - documents.size > 0) {
            documentsView.overlays.getOverlays(offset.largestBatchId, remaining - documents.size, collectionId)
          } else {
            Collections.emptyMap()
          }
      var max = -1
      // Overlays for keys not already loaded add a document: patches need the stored remote base,
      // other mutations use an invalid placeholder. max ends at the largest overlay batch id, or
      // -1 when there are none.
      for (overlay in overlays.values) {
        if (!documents.containsKey(overlay.key())) {
          val key = overlay.key()
          val lookupKey = overlay.key()
          documents.put(
              key,
              if (overlay.mutation() is PatchMutation) {
                documentsView.remoteDocuments.get(lookupKey)
              } else {
                MutableDocument.invalid(lookupKey)
              },
          )
        }
        max = Math.max(max, overlay.largestBatchId())
      }
      documentsView.populateOverlays(overlays, documents.keys)
      val result = DocumentsResult.of(
          max,
          documentsView.computeViews(documents, overlays, Collections.emptySet()),
      )
      currentIndexStore.updateIndexEntries(result.documents)
      // The new offset is the greatest document offset among the results, starting from the old
      // offset, and its batch id is the larger of the result's and the old one, so the saved
      // offset never moves backwards.
      var next = offset
      for (entry in result.documents) {
        val sample = FieldIndex.Offset.fromDocument(entry.value)
        if (sample.compareTo(next) > 0) {
          next = sample
        }
      }
      val newOffset = IndexOffset(next.readTime, next.documentKey, Math.max(result.batchId, offset.largestBatchId))
      AppLogger.log(1, "IndexBackfiller", "Updating offset: %s", newOffset)
      currentIndexStore.updateCollectionGroup(collectionId, newOffset)
      // The budget shrinks by every indexed document, including those added from overlays.
      remaining -= result.documents.size()
      evaluatedDocuments.add(collectionId)
    }
    return db.maxDocumentsToProcess - remaining
  }

  override fun onCancel() {
    (target as j0_2.b_2)
        .a()
  }

  /**
   * With an expiry set, the cache is fresh until that time. With expiry 0, it is fresh when the
   * cache file is missing or was modified less than one day ago; for example, modified at T and
   * checked at T+23h gives true, while T+25h gives false.
   */
  override fun test(t: Any?): Boolean {
    val cacheClient = target as CampaignCacheClient
    val response = t as CampaignsResponse
    val expiry = response.expirationMillis()
    val now = cacheClient.clock.now()
    val file = File(cacheClient.application.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
    if (expiry != 0L) {
      if (now < expiry) {
        return true
      }
    } else {
      if (!file.exists()) {
        return true
      }
      val lastModified = file.lastModified()
      if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
        return true
      }
    }
    return false
  }

  override fun then(
      task: Task<Any>,
  ): Any? {
    // kinds 15 and 16 delegate to library helpers, 17 builds a document snapshot, and any other
    // kind builds a query snapshot.
    when (kind) {
      15 -> {
        return SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
      }

      16 -> {
        return Utils.c(target as CountDownLatch, task)
      }

      17 -> {
        val reference = target as com.google.firebase.firestore.a_2
        val document = task.result as Document?
        val hasPendingChanges = document != null && document.hasPendingChanges()
        return DocumentSnapshot(reference.b, reference.a, document, true, hasPendingChanges)
      }

      else -> {
        val query = target as com.google.firebase.firestore.d_2
        // Wraps the task's ViewSnapshot in a QuerySnapshot together with a new d_2 built from
        // query's a and b fields.
        return QuerySnapshot(
            com.google.firebase.firestore.d_2(query.a, query.b),
            task.result as ViewSnapshot,
            query.b,
        )
      }
    }
  }

  override fun onRemoteConfigUpdateFinished(
      appsFlyer: AFe1zSDK,
  ) {
    AFa1dSDK.b(target as AFa1dSDK, appsFlyer)
  }
}
