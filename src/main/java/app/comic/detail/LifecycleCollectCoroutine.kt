/*
 * Collects the view model's key flow through a KeyCollector, suspending while the collection runs.
 */
package app.comic.detail

import com.galritec.ui.comic.detail.ComicDetailFragment

suspend fun LifecycleCollectCoroutine(f: ComicDetailFragment) {
    f.viewModel.keyFlow.collect(KeyCollector(f))
}
