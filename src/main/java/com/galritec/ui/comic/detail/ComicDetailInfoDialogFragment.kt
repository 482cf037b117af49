/*
 * Builds the title info popup as a full-screen, transparent, undimmed Dialog filled from the view
 * model's filter value: cover image, title, author, publisher, description and tags. Tapping the
 * root view dismisses it. On each start it launches setShowInfoRoom(false) on the activity-scoped
 * ComicDetailViewModel, the same instance the detail fragment shares.
 */
package com.galritec.ui.comic.detail

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.galritec.R
import app.databinding.VolumeInfoBinding
import app.comic.detail.ComicDetailViewModel
import app.episode.TagListAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.viewdata.InformationData

class ComicDetailInfoDialogFragment @Inject constructor(
    private val viewModelFactory: ViewModelProvider.Factory,
) : DialogFragment() {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Shared with the detail fragment through the activity scope.
     */
    private val viewModel: ComicDetailViewModel by activityViewModels { viewModelFactory }

    private lateinit var binding: VolumeInfoBinding
    private val bindingOld get() = binding

    override fun onStart() {
        super.onStart()
        // Runs in the view model's scope, not this dialog's, so the reset is not cancelled if the
        // dialog goes away right after starting.
        viewModel.viewModelScope.launch {
            viewModel.setShowInfoRoom(false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val inflater = requireActivity().layoutInflater
        binding = VolumeInfoBinding.inflate(inflater)
        val dialog = Dialog(requireContext())
        dialog.setContentView(bindingOld.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // Precondition: filter must already hold an InformationData; if it is null or another
        // type, the cast throws.
        val dto = viewModel.filter.value as InformationData
        // Glide loads imageUrl into the cover and shows the placeholder drawable until the load
        // finishes.
        bindingOld.volumeImage.context.let {
            Glide.with(it)
                .load(dto.imageUrl)
                .placeholder(R.drawable.comicplaceholder)
                .into(bindingOld.volumeImage)
        }
        bindingOld.titleText.text = dto.title
        bindingOld.authorText.text = dto.author
        bindingOld.publisherText.text = dto.publisher
        bindingOld.descriptionText.text = dto.description
        // The tag list receives the view model and this dialog along with the tags.
        bindingOld.tagsArea.adapter = TagListAdapter(dto.tags, viewModel, dialog)

        // 背景タップ時の処理
        bindingOld.root.setOnClickListener { dismiss() }


        dialog.apply {
            // 背景透過処理
            window?.apply {
                setBackgroundDrawable(ColorDrawable(0))
                setContentView(bindingOld.root)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // A dim amount of 0 leaves the screen behind the dialog undarkened.
                setDimAmount(0f)
            }

        }
        return dialog
    }
}
