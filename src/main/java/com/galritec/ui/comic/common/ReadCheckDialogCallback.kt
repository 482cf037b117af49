package com.galritec.ui.comic.common

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.reading.model.ReadType
import app.reading.model.ReadTypeClickListener

 /**
  * Pushes the ReadType the user tapped into the owning fragment's channel with trySend, which
  * never suspends, and then dismisses the fragment's dialog.
  */
 class ReadCheckDialogCallback(
    private val fragment: ReadCheckBottomSheetDialogFragment,
) : ReadTypeClickListener {

    override fun onReadTypeClick(readType: ReadType) {
        val isFailure = fragment.channel.trySend(readType).isFailure
        val bottomSheet = fragment.dialog as? BottomSheetDialog
        val isHideable = bottomSheet?.behavior?.isHideable
        fragment.dismiss()
    }
}
