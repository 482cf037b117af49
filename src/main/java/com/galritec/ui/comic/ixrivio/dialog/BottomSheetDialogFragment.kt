/*
 * Shows a bottom sheet for one episode about to be read. The title, footer and cover image come
 * from a ReadableUiModel, the icon and detail text are chosen by read type, and a countdown line
 * appears while recovery is pending. The model is stored in the fragment arguments under one key
 * and read back on each access. The view model comes from the hosting WebtoonZenteTixActivity, so
 * the sheet must be shown from that activity.
 */
package com.galritec.ui.comic.ixrivio.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding.RecoveryBinding
import app.comic.detail.DispatchClickListener
import app.reading.model.ReadType
import app.reading.model.ReadableUiModel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galritec.R
import com.galritec.ui.comic.common.ReadCheckRecoveryState
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel


class BottomSheetDialogFragment(): com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    /**
     * The model rides in the arguments, so a sheet that the system re-creates shows it again; the
     * view model handed in is the viewer's own, found again through the activity.
     */
    constructor(readableUiModel: ReadableUiModel, viewModel: WebtoonZenteTixViewModel) : this() {
        // getSerializable in the getter below reads this entry back, so ReadableUiModel has to be
        // Serializable.
        arguments = bundleOf("readable_ui_model" to readableUiModel)
    }

    /**
     * Read fresh on every access; requireArguments throws if the fragment was made only through
     * the no-argument constructor.
     */
    val readableUiModel: ReadableUiModel
        get() = requireArguments().getSerializable("readable_ui_model") as ReadableUiModel

    /** The viewer's own view model, which outlives a re-creation of the sheet. */
    val viewModel: WebtoonZenteTixViewModel
        get() = (requireActivity() as WebtoonZenteTixActivity).viewModel

    companion object {
        /**
         * Passed as the icon resource id when no icon applies; 0 is never a valid Android resource
         * id.
         */
        const val DEFAULT_VALUE = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment returns binding.root and the framework
        // attaches it.
        val binding = DataBindingUtil.inflate<RecoveryBinding>(inflater, R.layout.layout_bottom_sheet, container, false)
        binding.imageView.let { imageView ->
        binding.setTitleText(readableUiModel.episodeShortTitle)
        binding.setFooterText(readableUiModel.episodeTitle)
        binding.imageView.run {
            // The request is tied to the root view's lifecycle, and DiskCacheStrategy.ALL keeps
            // both the original and the cropped image on disk.
            Glide.with(binding.root)
                .load(readableUiModel.volumeImageUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this)
        }

        // FREE and MOVIE (a read after a watched ad) share one icon. Every other type not listed
        // hides the icon.
        when (readableUiModel.readType) {
            ReadType.FREE, ReadType.MOVIE -> {
                // Each icon branch passes false to setVisible, while the else branch passes true
                // together with the empty icon id.
                binding.setVisible(false)
                binding.setIconResId(R.drawable.ic_status_free)
            }
            ReadType.TICKET -> {
                binding.setVisible(false)
                binding.setIconResId(R.drawable.ic_status_ticket)
            }
            ReadType.SP_TICKET -> {
                binding.setVisible(false)
                binding.setIconResId(R.drawable.ic_status_sp_ticket)
            }
            else -> {
                binding.setVisible(true)
                binding.setIconResId(DEFAULT_VALUE)
            }
        }

        val recoveryStatus = readableUiModel.recoveryStatus
        val readType = readableUiModel.readType
        // The countdown shows only for TICKET_COIN and SP_TICKET in the Recovering state; the
        // smart cast is what lets minutesUntilRecovery be read.
        if ((readType == ReadType.TICKET_COIN || readType == ReadType.SP_TICKET) && recoveryStatus is ReadCheckRecoveryState.Recovering) {
            binding.restTextView.visibility = View.VISIBLE
            val minutes = recoveryStatus.minutesUntilRecovery
            // For example, 135 minutes becomes 2 hours and 15 minutes, while 59 uses the
            // minutes-only string.
            val restText = if (minutes >= 60) {
                val hours = minutes / 60
                val remainingMinutes = minutes % 60
                getString(R.string.read_check_recover_rest_hours_and_minutes, hours, remainingMinutes)
            } else {
                getString(R.string.read_check_recover_rest_minutes, minutes)
            }
            binding.restTextView.text = restText
        } else {
            binding.restTextView.visibility = View.GONE
        }

        // When this context is null, null is passed as the detail text.
        val context: Context? = binding.root.context
        val detailText = if (context != null) {
            // Because this when is used as a value with no else, adding a ReadType stops
            // compilation until the new type gets a branch; FREE, MOVIE and REREAD show no detail.
            when (readableUiModel.readType) {
                ReadType.FREE, ReadType.MOVIE, ReadType.REREAD -> {
                    ""
                }
                ReadType.TICKET -> {
                    context.getString(R.string.read_ticket)
                }
                ReadType.TICKET_COIN, ReadType.COIN -> {
                    // The model's coin count fills the placeholder in the coin string.
                    context.getString(R.string.read_coin, readableUiModel.coinCount)
                }
                ReadType.SP_TICKET -> {
                    context.getString(R.string.read_sp_ticket)
                }
            }
        } else {
            null
        }
        binding.setDetailText(detailText)

        // Tapping anywhere on the sheet's root hands code 7, this fragment and the model to
        // DispatchClickListener.
        binding.rootLayout.setOnClickListener(
            DispatchClickListener(7, this, readableUiModel)
        )
        }
        return binding.root
    }


}
