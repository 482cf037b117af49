/*
 * Builds the help popup as a full-screen, transparent, undimmed Dialog around PopupListBinding,
 * with a horizontal page list shown through PageIndicatorAdapter. The two dividers act as a
 * two-way selector. Taps on the background dismiss only the inner Dialog, while the cancel button
 * dismisses both that Dialog and this fragment. onStart clears the help flag on the
 * activity-scoped ComicDetailViewModel, which the detail fragment collects to open this popup.
 */
package com.galritec.ui.comic.detail

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.galritec.R
import app.databinding.PopupListBinding
import app.comic.detail.ComicDetailViewModel
import app.episode.PageIndicatorAdapter
import javax.inject.Inject

/**
 * ヘルプダイアログ表示処理
 */
class ComicDetailHelpDialogFragment @Inject constructor(
    private val viewModelFactory: ViewModelProvider.Factory,
) : DialogFragment() {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * The same activity-scoped instance the detail fragment uses, so help(false) resets that
     * fragment's flag.
     */
    private val viewModel: ComicDetailViewModel by activityViewModels { viewModelFactory }

    private lateinit var binding: PopupListBinding
    /**
     * Only an alias for binding; it is valid only after onCreateDialog assigns binding.
     */
    private val bindingOld get() = binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog the superclass builds is discarded; a plain Dialog is built below.
        super.onCreateDialog(savedInstanceState)

        val inflater = requireActivity().layoutInflater
        binding = PopupListBinding.inflate(inflater)

        val dialog = Dialog(requireContext())
        dialog.setContentView(bindingOld.root)
        // ColorDrawable(0) is fully transparent, so only the inflated layout shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        bindingOld.recyclerView.apply {
            // ページ単位でスナップさせる
            PagerSnapHelper().also { snapHelper -> snapHelper.attachToRecyclerView(this) }
            // Pages run horizontally, but canScrollHorizontally returns false, so the user cannot
            // drag between them.
            layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            adapter = PageIndicatorAdapter()
        }


        // 背景タップ時の処理
        bindingOld.rootLayout.setOnClickListener {
            // Dismisses only the inner Dialog, not the DialogFragment.
            dialog.dismiss()
        }
        bindingOld.cancelButton.setOnClickListener {
            dialog.dismiss()
            // The cancel button closes both the Dialog and the fragment.
            this.dismiss()
        }

        // Tapping either divider shows the selected icon on it and clears the other; both must be
        // ImageViews at runtime, or the casts throw.
        bindingOld.leftDivider.setOnClickListener {
            (bindingOld.leftDivider as ImageView).setImageResource(R.drawable.common_ic_selected)
            (bindingOld.rightDivider as ImageView).setImageDrawable(null)
        }
        bindingOld.rightDivider.setOnClickListener {
            (bindingOld.rightDivider as ImageView).setImageResource(R.drawable.common_ic_selected)
            (bindingOld.leftDivider as ImageView).setImageDrawable(null)
        }


        // Repeats the transparent background and content view on the window, then stretches it to
        // match the parent in both directions.
        dialog.apply {
            // 背景透過処理
            window?.apply {
                setBackgroundDrawable(ColorDrawable(0))
                setContentView(bindingOld.root)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )

                //　こだわり暗転処理　0は暗転しない　1は完全暗転
                setDimAmount(0f)
            }

        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts and sets the shared help flag back to false, so the
        // detail fragment's collector does not reopen it.
        viewModel.help(false)
    }
}
