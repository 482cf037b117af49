package com.galritec.ui.comic.ixrivio.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.comic.detail.DispatchClickListener
import databinding.LayoutBottomSheetBinding
import app.reading.model.ReadType
import app.reading.model.ReadableUiModel

import com.bumptech.glide.c_2
import com.galritec.R
import com.galritec.ui.comic.common.ReadCheckRecoveryState
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel

import m4.l_2

/**
 * Bottom sheet for one episode: titles, cover, read-type icon, recovery countdown and cost text. A
 * tap on the root layout is forwarded with this model.
 */
class BottomSheetDialogFragment(
    val readableUiModel: ReadableUiModel,
    val viewModel: WebtoonZenteTixViewModel
): com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    companion object {
        /**
         * Resource id used when the status icon is hidden.
         */
        const val DEFAULT_VALUE = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LayoutBottomSheetBinding.inflate(inflater, container, false)
        binding.imageView.let { imageView ->
        binding.episodeShortTitle = readableUiModel.episodeShortTitle
        binding.episodeTitle = readableUiModel.episodeTitle
        binding.imageView.run {
            c_2.e(binding.root)
                .o(readableUiModel.volumeImageUrl)
                .h()
                .e(l_2.c)
                .M(this)
        }

        // FREE and AD_VIEWED share one icon. Every other type not listed hides the icon.
        when (readableUiModel.readType) {
            ReadType.FREE, ReadType.AD_VIEWED -> {
                binding.hideStatusIcon = false
                binding.statusIconRes = R.drawable.ic_status_free
            }
            ReadType.TICKET -> {
                binding.hideStatusIcon = false
                binding.statusIconRes = R.drawable.ic_status_ticket
            }
            ReadType.SP_TICKET -> {
                binding.hideStatusIcon = false
                binding.statusIconRes = R.drawable.ic_status_sp_ticket
            }
            else -> {
                binding.hideStatusIcon = true
                binding.statusIconRes = DEFAULT_VALUE
            }
        }

        val recoveryStatus = readableUiModel.recoveryStatus
        val readType = readableUiModel.readType
        // The countdown shows only for TICKET_COIN and SP_TICKET while recovering. Otherwise it is
        // GONE and takes no space.
        if ((readType == ReadType.TICKET_COIN || readType == ReadType.SP_TICKET) && recoveryStatus is ReadCheckRecoveryState.Recovering) {
            binding.restTextView.visibility = View.VISIBLE
            val minutes = recoveryStatus.minutesUntilRecovery
            // 135 minutes gives 2 hours 15 minutes, and 60 gives 1 hour 0 minutes. 59 uses the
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

        val context: Context? = binding.root.context
        val detailText = if (context != null) {
            // Used as a value with no else, so every ReadType needs a branch here.
            when (readableUiModel.readType) {
                // These read types show empty detail text.
                ReadType.FREE, ReadType.AD_VIEWED, ReadType.POINT -> {
                    ""
                }
                ReadType.TICKET -> {
                    context.getString(R.string.read_ticket)
                }
                ReadType.TICKET_COIN, ReadType.COIN -> {
                    context.getString(R.string.read_coin, readableUiModel.coinCount)
                }
                ReadType.SP_TICKET -> {
                    context.getString(R.string.read_sp_ticket)
                }
            }
        } else {
            // Without a context the detail text is null rather than empty.
            null
        }
        binding.detailText = detailText

        binding.rootLayout.setOnClickListener(
            DispatchClickListener(7, this, readableUiModel)
        )
        }
        return binding.root
    }


}
