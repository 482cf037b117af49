package app.mypage.profile

/**
 * Display data for one radio row: its edit, label and checked state.
 */
data class UiModel(
  val profileItem: ProfileItem,
  val title: String,
  val isChecked: Boolean
)
