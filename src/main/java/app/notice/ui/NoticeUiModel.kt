/*
 * Display content for one notice switch row: label, explanation and initial checked state.
 */
package app.notice.ui

data class NoticeUiModel(
    val title: String,
    val description: String,
    val isCheck: Boolean,
)
