/*
 * Shows a bottom sheet that asks how to read an episode and hands the chosen ReadType back to a
 * suspending caller. awaitConfirmation returns the model's read type at once when the episode can
 * already be read. Otherwise it shows the sheet and waits on a one-slot channel; onDestroy pushes
 * null into that channel so the caller resumes. A ViewModel held in this fragment's own store
 * feeds the list adapter from watchCmState while the view exists. Each uiState emission is relayed
 * as a fragment result that requests a video reward ad.
 */
package com.galritec.ui.comic.common

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.reading.model.ReadType
import app.reading.model.ReadableUiModel
import app.reading.model.ReadTypeListAdapter
import app.reading.model.ReadCheckStateCollector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galritec.R
import com.galritec.util.autoClearedValue
import databinding.BottomSheetConfirmationToReadBinding
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import dagger.android.support.AndroidSupportInjection

class ReadCheckBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object Factory {
        private const val REQUEST_CODE = "ReadCheckBottomSheetDialogFragment"

        /**
         * The model is stored in the arguments under "model", so it is restored together with the
         * fragment.
         */
        fun newInstance(model: ReadableUiModel): ReadCheckBottomSheetDialogFragment {
            val fragment = ReadCheckBottomSheetDialogFragment()
            fragment.arguments = bundleOf("model" to model)
            return fragment
        }
    }

    enum class RewardAdRequest {
        REQUEST_TO_LOAD_VIDEO_REWARD_AD,
    }

    internal val model: ReadableUiModel by lazy {
        // This throws when the arguments or their "model" entry are missing, so the fragment must
        // be created through newInstance.
        arguments?.getSerializable("model") as ReadableUiModel
    }

    private val fragmentProvider: () -> Fragment = FragmentProvider(this)
    /**
     * Resolves through FragmentProvider and ViewModelStoreProvider to this fragment itself, so the
     * ViewModel lives in this fragment's own store. NONE skips synchronization.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ViewModelStoreProvider(fragmentProvider).invoke() }

    var viewModelFactory: ReadCheckBottomSheetViewModel.Factory? = null
    internal val viewModel by createViewModelLazy(
        viewModelClass = ReadCheckBottomSheetViewModel::class,
        storeProducer = ViewModelStoreOwnerProvider(ownerLazy),
        factoryProducer = { ReadCheckViewModelFactory(this) },
        extrasProducer = CreationExtrasProvider(ownerLazy)
    )

    private val adapter: ReadTypeListAdapter by autoClearedValue {
        ReadTypeListAdapter(requireContext(), model, ReadCheckDialogCallback(this))
    }

    /**
     * Capacity 1 lets the null from onDestroy be buffered without suspending, even when no
     * receiver is waiting. If a value is already buffered, that trySend fails and the earlier
     * value is kept.
     */
    internal val channel: Channel<ReadType?> = Channel(capacity = 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are ready before the base
        // class restores its state.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Every emission, whatever its value, posts the same reward-ad request. It is collected in
        // the fragment's lifecycleScope, so it runs until the fragment is destroyed, not only
        // while the view exists.
        viewModel.uiState
            .onEach { setFragmentResult(REQUEST_CODE, bundleOf("event" to RewardAdRequest.REQUEST_TO_LOAD_VIDEO_REWARD_AD)) }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without a parent; the dialog attaches the returned root itself.
        val binding = DataBindingUtil.inflate<BottomSheetConfirmationToReadBinding>(
            inflater,
            R.layout.bottom_sheet_confirmation_to_read,
            null,
            false
        )

        binding.setModel(model)
        binding.list.adapter = adapter

        run {
            val shortTitle = model.episodeShortTitle
            val textView = binding.titles
            val text = SpannableString.valueOf("$shortTitle ${model.episodeTitle}")
            // Only the short title is bold. For example, short title "Ep 3" and title "Start" give
            // "Ep 3 Start", with characters 0 to 4 in bold.
            text.setSpan(StyleSpan(Typeface.BOLD), 0, shortTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = text
        }

        // Copied to a local so that the Recovering smart cast below holds.
        val recoveryStatus = model.recoveryStatus
        if ((model.readType == ReadType.TICKET_COIN || model.readType == ReadType.SP_TICKET)
            && recoveryStatus is ReadCheckRecoveryState.Recovering
        ) {
            binding.recoveryStatus.visibility = View.VISIBLE
            binding.recoveryStatus.text = run {
                val minutesUntilRecovery = recoveryStatus.minutesUntilRecovery
                // From one hour up, the time is split: 135 minutes gives 2 hours and 15 minutes.
                // 45 minutes uses the minutes-only string.
                if (minutesUntilRecovery >= 60) {
                    getString(R.string.read_check_recover_rest_hours_and_minutes, minutesUntilRecovery / 60, minutesUntilRecovery % 60)
                } else {
                    getString(R.string.read_check_recover_rest_minutes, minutesUntilRecovery)
                }
            }
        } else {
            // Hidden for other read types or when not recovering, so it takes no space.
            binding.recoveryStatus.visibility = View.GONE
        }

        return binding.root
    }

    override fun onDestroy() {
        // Lets a pending awaitConfirmation return without a choice.
        channel.trySend(null)
        super.onDestroy()
    }

    override fun onPause() {
        // The sheet is dismissed whenever the fragment pauses, so it does not stay open in the
        // background; its destruction then sends null to any waiting caller.
        dismiss()

        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the view lifecycle scope, so updates stop once the view, and the adapter
        // bound to it, is gone.
        viewModel.watchCmState
            .onEach(ReadCheckStateCollector(adapter)::invoke)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Shows the sheet and waits for the chosen read type; null if none arrives.
    suspend fun awaitConfirmation(fm: FragmentManager, tag: String?): ReadType? {
        // A readable model skips the sheet entirely and never touches the channel.
        if (model.canRead) {
            return model.readType
        }

        show(fm, tag)
        // Any failure of receive, including cancellation of the calling coroutine, also yields
        // null.
        return runCatching { channel.receive() }
            .getOrNull()
    }

}
