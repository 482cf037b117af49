/*
 * Two failure kinds, and only the read-check failure carries a ReadAction.
 */
package com.galritec.ui.comic.viewer

import app.reading.model.ReadAction

sealed class ViewerError {
    data class EpisodeDetailError(val message: String): ViewerError()
    data class ReadCheckError(val message: String, val readError: ReadAction): ViewerError()
}
