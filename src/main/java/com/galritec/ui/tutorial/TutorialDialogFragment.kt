/*
 * Shows a full-screen, non-cancelable tutorial overlay for the TutorialType passed through
 * newInstance. onViewCreated turns that type into a list of holes for HollowOutView, a balloon
 * message and, for ComicDetail, an extra balloon image. The start button calls completeTutorial,
 * which records the tutorial as done in TutorialPrefs and closes the dialog.
 */
package com.galritec.ui.tutorial

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.DialogFragment
import com.galritec.R
import app.tutorial.binding.TutorialLayoutBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import dagger.android.support.AndroidSupportInjection
import androidx.core.os.bundleOf
import app.preferences.TutorialPrefs
import tutorialsupport.PreDrawAction

class TutorialDialogFragment : DialogFragment() {
    /**
     * Set by AndroidSupportInjection in onCreate; completeTutorial reads it.
     */
    @Inject lateinit var tutorialPreferences: TutorialPrefs

    /**
     * requireArguments throws if no arguments bundle was set. A value that is not a TutorialType
     * gives null.
     */
    private val tutorialType: TutorialType? by lazy(NONE) {
        requireArguments().getParcelable<Parcelable>(ARGS_TUTORIAL_TYPE) as? TutorialType
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // Passing the same bits as value and mask turns on both flags while leaving the others
            // unchanged.
            setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected field is set before any later
        // lifecycle step runs.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The back key and outside touches no longer close the dialog, so startButton is the only
        // way out.
        isCancelable = false
        return inflater.inflate(
                R.layout.dialog_view_tutorial,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TutorialLayoutBinding.bind(view).apply {
            val hollowOutList = mutableListOf<HollowOut>()
            // A null or unhandled type gives a null message and no holes, so the overlay shows
            // only its background.
            val message = tutorialType.let { tt ->
                when (tt) {
                    is TutorialType.ComicDetail -> {
                        val image = ImageView(activity)
                                .apply {
                                    setImageResource(R.drawable.tutorial_ticket_balloon)
                                }
                        // Wait until the layout pass is complete to calculate the size of the layout
                        image.doOnPreDraw(PreDrawAction(image, tt))
                        rootLayout.addView(image)

                        // These are the holes drawn over the ticket and help areas.
                        hollowOutList.add(tt.hollowOutTicket)
                        hollowOutList.add(tt.hollowOutHelp)

                        getString(R.string.comic_detail_message)
                    }
                    else -> null
                }
            }
            commentBalloon.setText(message)

            // The list is always assigned, even when empty, so HollowOutView draws its background.
            hollowOutView.hollowOutList = hollowOutList
            startButton.setOnClickListener { completeTutorial() }
        }
    }

    /**
     * Set the tutorial to complete and close the dialog.
     */
    fun completeTutorial() {
        when (tutorialType) {
            is TutorialType.ComicDetail -> {
                // The flag is stored under the key "comic_detail". Other types record nothing, but
                // the dialog still closes.
                tutorialPreferences.prefs.getBoolean("comic_detail", DEFAULT_STATE).set(true)
            }
            else -> {}
        }
        // Dismisses even when the fragment state has already been saved, so no exception is
        // thrown.
        dismissAllowingStateLoss()
    }

    override fun getTheme(): Int {
        return R.style.TutorialDialogFragment
    }

    companion object {
        private const val ARGS_TUTORIAL_TYPE: String = "args_tutorial_type"
        private const val DEFAULT_STATE: Boolean = false

        /** The overlay for one screen's tutorial. */
        fun newInstance(type: TutorialType) = TutorialDialogFragment().apply {
            // The Parcelable is stored in the bundle, so it outlives fragment re-creation.
            arguments = bundleOf(ARGS_TUTORIAL_TYPE to type)
        }
    }
}
