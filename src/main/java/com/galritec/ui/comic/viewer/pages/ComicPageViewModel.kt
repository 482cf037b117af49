package com.galritec.ui.comic.viewer.pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.common.AdLoadState
import app.common.RewardedAdSource

/**
 * Per-page model; the URL is supplied at creation through the assisted factory.
 */
class ComicPageViewModel @AssistedInject constructor(
    @Assisted url: String
) : ViewModel(), RewardedAdSource {
    /**
     * State starts at LOADING; observers get only the read-only LiveData.
     */
    private val mutableState = MutableLiveData<AdLoadState>(AdLoadState.LOADING)
    override val loadState: LiveData<AdLoadState> = mutableState

    /**
     * Holds the URL so reload can emit it again.
     */
    private val mutableUrl = MutableLiveData<String>(url)
    val url: LiveData<String> = mutableUrl

    @dagger.assisted.AssistedFactory
    interface PageViewModelFactory {
        fun create(url: String): ComicPageViewModel
    }

    // Emits the current URL again so that observers load the page anew.
    override fun reload() {
        mutableUrl.value = url.value
    }

    /** The page image's load state, as its view reports it. */
    fun setState(state: AdLoadState) {
        mutableState.value = state
    }
}
