/*
 * Installs an adapter on a RecyclerView when run, choosing it by which constructor built the task.
 * Each constructor pairs one view model type with a span count (3 for Top and Episode, 4 for
 * Search) and records the matching Kind. run() switches on that Kind, casts the stored view model
 * and list back to the types that constructor implied, and passes view.width / span as the item
 * width. The width is read when run() executes, not at construction.
 */
package app.comic.detail

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.episode.RecommendedAdapter
import com.galritec.ui.comic.top.IxviLiaViewModel
import com.galritec.ui.search.SearchTopViewModel
import app.comic.top.ComicTitleAdapter
import ui.search.adapter.TaggedComicAdapter

class AdapterSetupTask : Runnable {

    constructor(
        recyclerView: RecyclerView,
        viewModel: IxviLiaViewModel,
        view: View,
        list: List<Any>
    ) {
        this.recyclerView = recyclerView
        this.viewModel = viewModel
        this.view = view
        this.list = list
        // Three items per row; a 1080 px wide view gives each item 360 px.
        this.span = 3
        this.kind = Kind.Top
    }

    constructor(
        recyclerView: RecyclerView,
        viewModel: SearchTopViewModel,
        list: List<Any>,
        view: View
    ) {
        this.recyclerView = recyclerView
        this.viewModel = viewModel
        this.list = list
        this.view = view
        // Four items per row; a 1080 px wide view gives each item 270 px.
        this.span = 4
        this.kind = Kind.Search
    }

    constructor(
        recyclerView: RecyclerView,
        list: List<Any>,
        view: View,
        viewModel: ComicDetailViewModel
    ) {
        this.recyclerView = recyclerView
        this.list = list
        this.view = view
        this.span = 3
        this.kind = Kind.Episode
        this.viewModel = viewModel
    }

    val recyclerView: RecyclerView
    val list: List<Any>
    val viewModel: ViewModel
    val view: View
    val span: Int
    val kind: Kind

    override fun run() {

        // The view model casts hold because each constructor sets kind together with its matching
        // view model type. The list casts are unchecked under erasure, so a wrong element type
        // only fails when an element is read.
        when (kind) {
            Kind.Top -> (viewModel as IxviLiaViewModel).let { viewModel ->
                recyclerView.adapter = ComicTitleAdapter(
                    view.width / span,
                    viewModel,
                    list as List<history.ComicTitle>
                )
            }

            Kind.Episode -> (viewModel as ComicDetailViewModel).let { viewModel ->
                recyclerView.adapter = RecommendedAdapter(list as List<com.galritec.data.entity.RecommendedComicTitle>, view.width / span, viewModel)
            }

            Kind.Search -> (viewModel as SearchTopViewModel).let { viewModel ->
                recyclerView.adapter = TaggedComicAdapter(viewModel, list as List<com.galritec.data.entity.ComicTitleWithTags>, view.width / span)
            }
        }
    }

    enum class Kind {
        Top, Episode, Search
    }

}
