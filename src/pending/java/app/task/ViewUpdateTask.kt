/*
 * Runs one of several deferred jobs chosen by kind, with its inputs held in shared, loosely typed
 * fields. Kind 0 decodes document bytes, stamps the read time, and stores the entity in a shared
 * map if the filter accepts it. The other kinds set a RecyclerView adapter whose item width is the
 * root view's width divided by divisor, minus offset. Each constructor fixes kind and decides how
 * the fields are read.
 */
package app.task

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.comic.viewer.ZenteTixState
import app.document.DocumentVersion
import app.filter.DocumentFilter
import app.media.util.AppLogger
import app.proto.MaybeDocumentProto
import app.reading.model.PopularTitleAdapter
import app.recommend.RecommendationClickListener

import com.google.firebase.Timestamp
import com.google.protobuf.InvalidProtocolBufferException
import com.galritec.ui.comic.viewer.pages.recommend.ZenteTixRecommendationPageFragment
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import com.galritec.ui.search.SearchTopViewModel

import ui.search.adapter.ComicTitleAdapter

import ixrivio.WebtoonKeyListener

class ViewUpdateTask : Runnable {

    /**
     * Selects the branch in run: 0, 1 and 2 have their own branches, and any other value takes the
     * search branch.
     */
    val kind: Int
    // For parsed documents these two hold the read time in seconds and nanoseconds
    val divisor: Int
    val offset: Int
    /**
     * Typed by kind: a DocumentSource for kind 0, a RecyclerView for all the others.
     */
    val target: Any?
    val data: Any?
    val secondary: Any?
    val owner: Any?

    override fun run() {
        when (this.kind) {
            0 -> {
                val source = target as DocumentSource
                val bytes = data as ByteArray
                val filter = secondary as DocumentFilter?
                val documents = owner as MutableMap<Any?, Any?>
                // The decoded entity's readTime is rebuilt from the stored seconds and
                // nanoseconds, e.g. 1700000000 and 500 give that timestamp plus 500 ns.
                val entity = try {
                    val parsed = source.serializer.decode(MaybeDocumentProto.parseFrom(bytes))
                    parsed.readTime = DocumentVersion(Timestamp(divisor.toLong(), offset))
                    parsed
                } catch (e: InvalidProtocolBufferException) {
                    AppLogger.fail("MaybeDocument failed to parse: %s", e)
                    // A parse failure is logged and then turned into a NullPointerException, so
                    // the map is never written.
                    throw NullPointerException()
                }
                // A null filter accepts every entity; otherwise the filter's result is cast to
                // Boolean.
                if (filter == null || filter.apply(entity) as Boolean) {
                    // Writes lock on the map itself, so tasks sharing one map do not write it at
                    // the same time.
                    synchronized(documents) {
                        // An entity whose key is already present replaces the earlier one.
                        documents[entity.key] = entity
                    }
                }
            }
            1 -> {
                val recyclerView = target as RecyclerView

                val list = data as List<*>

                val rootView = secondary as View

                val fragment = owner as ZenteTixRecommendationPageFragment

                // Item width with divisor 2 and offset 40 on a 1080px root: 1080 / 2 - 40 = 500.
                val adapter = PopularTitleAdapter(list, rootView.width / divisor - offset)
                adapter.setListener(RecommendationClickListener(fragment))
                recyclerView.adapter = adapter
            }
            2 -> {
                val recyclerView = target as RecyclerView
                val layoutData = data as ZenteTixState
                val rootView = secondary as View
                val viewModel = owner as WebtoonZenteTixViewModel
                // The same width rule as kind 1, but the titles come from the state's
                // recommendedTitles and clicks go to the view model.
                val adapter = PopularTitleAdapter(layoutData.recommendedTitles, rootView.width / divisor - offset)
                adapter.setListener(WebtoonKeyListener(viewModel))
                recyclerView.adapter = adapter
            }
            else -> {

                // Reached by the third constructor's kind 3, or by any other kind passed to the
                // second constructor.
                val recyclerView = target as RecyclerView

                val searchTopViewModel = data as SearchTopViewModel

                val popularTitles = secondary as List<*>

                val rootView = owner as View

                // With divisor 3 and offset 40 on a 1080px root, each item is 320 wide.
                recyclerView.adapter = ComicTitleAdapter(searchTopViewModel, popularTitles, rootView.width / divisor - offset)
            }
        }
    }


    /**
     * Builds a kind 0 task, reusing divisor and offset to carry the read time's seconds and
     * nanoseconds.
     */
    constructor(target: DocumentSource, data: ByteArray, seconds: Int, nanos: Int, filter: DocumentFilter?, documents: MutableMap<Any?, Any?>?) {
        this.kind = 0
        this.divisor = seconds
        this.offset = nanos
        this.target = target
        this.data = data
        this.secondary = filter
        this.owner = documents
    }

    /**
     * The caller chooses kind. For kinds 1 and 2, data must be a List or a ZenteTixState, and
     * owner must be the matching fragment or view model. offset is fixed at 40.
     */
    constructor(
        target: RecyclerView,
        data: Any?,
        view: View,
        divisor: Int,
        owner: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.divisor = divisor
        this.offset = 40
        this.target = target
        this.data = data
        this.secondary = view
        this.owner = owner
    }

    /**
     * Always builds a kind 3 task with three columns' width (divisor 3) and offset 40.
     */
    constructor(
        target: RecyclerView,
        data: SearchTopViewModel?,
        view: List<*>?,
        state: View
    ) {
        this.kind = 3
        this.divisor = 3
        this.offset = 40
        this.target = target
        this.data = data
        this.secondary = view
        this.owner = state
    }
}
