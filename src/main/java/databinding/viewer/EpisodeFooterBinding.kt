/*
 * Binds the footer shown after an episode's last page to a ZenteTixViewModel and a footer-expanded
 * flag, and handles clicks on its two buttons. Each LiveData change callback and each setter ORs
 * one bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the lock and refreshes only the views whose masks match. Bits 0x1 to 0x10 are the five
 * observed LiveData, 0x20 is the view model, 0x40 the expanded flag and 0x80 a full refresh; bits
 * above 0x80 are set only on a local copy, to carry a choice from one step to the next. Clicks
 * come back through onItemClick with the ids given to mCallback6 and mCallback7.
 */
package databinding.viewer

import app.zentetix.actions.clickFavorite
import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import app.listener.ClickListener
import app.view.applyElevation
import app.view.setClickListener
import app.view.setInvisible
import kotlinx.coroutines.launch
import com.google.android.material.button.MaterialButton
import com.galritec.data.entity.ComicEpisode
import com.galritec.data.entity.ComicEpisodeDetail
import com.galritec.ui.comic.common.IconTintWorkaroundButton
import com.galritec.ui.comic.viewer.ZenteTixViewModel
import kotlin.math.roundToInt

/**
 * Slots 1 to 4 and 6 of the mapped array go to the base class's views, slot 5 becomes titleText,
 * and slot 7 is the view registered in sViewsWithIds.
 */
class EpisodeFooterBinding private constructor(
  _bindingComponent : DataBindingComponent?,
  _root : View,
  bindings : Array<Any?>
) : ZenteTixLastPageFragmentBinding(_bindingComponent, _root, bindings[4] as TextView, bindings[1] as IconTintWorkaroundButton, bindings[2] as TextView, bindings[6] as MaterialButton, bindings[3] as ConstraintLayout), ClickListener.Callback {
  @JvmField
  var mDirtyFlags : Long = -1

  @NonNull
  @JvmField
  val titleText : TextView
  @JvmField
  val mCallback6 : ClickListener
  @JvmField
  val mCallback7 : ClickListener

  /**
   * mapBindings fills 8 slots from the views under _root, using sViewsWithIds to place the view
   * that has an id but no binding expression.
   */
  constructor(_bindingComponent : DataBindingComponent?, _root : View) : this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, null, sViewsWithIds))

  init {
    val nextEpisodeButtonArea = bindings[7] as LinearLayout?
    this.shortTitleText.setTag(null)
    this.primaryLabel.setTag(null)
    this.primaryButton.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    titleText = bindings[5] as TextView
    titleText.setTag(null)
    this.secondaryButton.setTag(null)
    this.rootLayout.setTag(null)
    _root.setTag(com.galritec.R.id.dataBinding, this)
    // The ids 1 and 2 passed here are the values onItemClick switches on.
    mCallback6 = ClickListener(this, 1)
    mCallback7 = ClickListener(this, 2)
    // Schedules the first bind as a full refresh.
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Sets only the full-refresh bit; every mask in executeBindings includes 0x80, so each view
      // block runs on the next pass.
      mDirtyFlags = 0x80
    }
    requestRebind()
  }

  override fun hasPendingBindings() : Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
      return false
    }
  }

  override fun onFieldChange(
    localFieldId : Int,
    observable : Any?,
    fieldId : Int
  ) : Boolean {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 episode
    // detail, 1 canWatch, 2 ready flag, 3 ticket flag, 4 mapped detail. Returning true means the
    // change needs a rebind.
    when (localFieldId) {
      0 -> {
        return onChangeViewModelEpisodeDetailLiveData(observable as LiveData<ComicEpisodeDetail>?, fieldId)
      }
      1 -> {
        return onChangeViewModelCanWatch(observable as LiveData<Boolean?>?, fieldId)
      }
      2 -> {
        return onChangeViewModelReadyFlag(observable as LiveData<Boolean?>?, fieldId)
      }
      3 -> {
        return onChangeViewModelTicketFlag(observable as LiveData<Boolean?>?, fieldId)
      }
      4 -> {
        return onChangeViewModelEpisodeDetailMapped(observable as LiveData<Boolean?>?, fieldId)
      }
    }
    return false
  }
  private fun onChangeViewModelEpisodeDetailLiveData(ViewModelEpisodeDetailLiveData : LiveData<ComicEpisodeDetail>?, fieldId : Int): Boolean {
    // Only field id 0, the LiveData value itself, marks the binding dirty; any other id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }
  private fun onChangeViewModelCanWatch(ViewModelCanWatch : LiveData<Boolean?>?, fieldId : Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }
  private fun onChangeViewModelReadyFlag(ViewModelReadyFlag : LiveData<Boolean?>?, fieldId : Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }
  private fun onChangeViewModelTicketFlag(ViewModelTicketFlag : LiveData<Boolean?>?, fieldId : Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }
  private fun onChangeViewModelEpisodeDetailMapped(ViewModelEpisodeDetailMapped : LiveData<Boolean?>?, fieldId : Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  override fun setViewModel(ViewModel : ZenteTixViewModel?) {
    this.mViewModel = ViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }
  override fun setFooterExpanded(FooterExpanded : Boolean?) {
    this.mFooterExpanded = FooterExpanded
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x40L
    }
    notifyPropertyChanged(4)
    requestRebind()
  }

  override fun onItemClick(id : Int) {
    when(id) {
      1 -> {
        // primary button: starts the action unless one is still running
        val viewModel = mViewModel
        if (viewModel != null) {
          val canWatch = viewModel.canWatch
          if (canWatch != null) {
            // The canWatch value is read before launching, so the coroutine acts on the state
            // current at the moment of the click.
            val value = canWatch.value!!
            val job = viewModel.job
            // The launched job is kept on the view model, and clicks are dropped while it is
            // active; a null or finished job lets a new one start.
            if (job == null || !job.isActive) {
              viewModel.job = viewModel.viewModelScope.launch { viewModel.clickFavorite(value) }
            }
          }
        }
      }
      2 -> {
        // secondary button: opens the next episode
        val viewModel = mViewModel
        if (viewModel != null) {
          val episodeDetailLiveData = viewModel.episodeDetailLiveData
          if (episodeDetailLiveData != null) {
          // Nothing happens while the detail is unloaded; the next episode passed on may itself be
          // null, as executeBindings allows for.
          val detail = episodeDetailLiveData.value
          if (detail != null) {
            viewModel.loadEpisode(detail.nextEpisode)
          }
          }
        }
      }
    }
  }

  override fun executeBindings() {
    var jvmTempDirtyFlags : Long = 0
    synchronized(this) {
        // The flags are taken and cleared in one locked step, so changes that arrive during the
        // bind set fresh bits for the next pass.
        jvmTempDirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }

    val viewModel = mViewModel
    val footerExpanded = mFooterExpanded
    var episode : ComicEpisode? = null
    var isReady = false
    var hasNextEpisode = false
    var noNextEpisode = false
    var shortTitle : String? = null
    var episodeTitle : String? = null
    var canWatch = false
    var detailMapped = false
    // 0xbf is every input bit except the expanded flag 0x40, since only the margin depends on that
    // flag.
    if ((jvmTempDirtyFlags and 0xbfL) != 0L) {
      // 0xa5 covers full refresh, view model, ready flag and episode detail, which are the inputs
      // to the titles, visibility and status icon.
      val detailFlags = jvmTempDirtyFlags and 0xa5L
      if (detailFlags != 0L) {
        val episodeDetailLiveData = viewModel?.episodeDetailLiveData
        val readyFlagLiveData = viewModel?.readyFlag
        updateLiveDataRegistration(0, episodeDetailLiveData)
        updateLiveDataRegistration(2, readyFlagLiveData)
        val detail = episodeDetailLiveData?.value
        val readyFlag = readyFlagLiveData?.value
        episode = detail?.nextEpisode
        // safeUnbox turns a null value into false, so a missing ready flag reads as not ready.
        isReady = ViewDataBinding.safeUnbox(readyFlag)
        hasNextEpisode = episode != null
        // 0x800: next episode present, 0x400: no next episode
        if (detailFlags != 0L) {
          if (hasNextEpisode) {
            jvmTempDirtyFlags = jvmTempDirtyFlags or 0x800L
          } else {
            jvmTempDirtyFlags = jvmTempDirtyFlags or 0x400L
          }
        }
        // 0xa1 leaves out the ready flag, so a change to the ready flag alone does not reset the
        // titles or the visibility.
        if ((jvmTempDirtyFlags and 0xa1L) != 0L) {
          noNextEpisode = episode == null
          if (episode != null) {
            shortTitle = episode.shortTitle
            episodeTitle = episode.title
          }
        }
      }
      // The canWatch value feeds only the selected state of the primary label and the primary
      // button.
      if ((jvmTempDirtyFlags and 0xa2L) != 0L) {
        val canWatchLiveData = viewModel?.canWatch
        updateLiveDataRegistration(1, canWatchLiveData)
        canWatch = ViewDataBinding.safeUnbox(canWatchLiveData?.value)
      }
      // 0xb8 covers full refresh, view model, ticket flag and mapped detail, which are the inputs
      // to the secondary button's enabled state.
      val mappedFlags = jvmTempDirtyFlags and 0xb8L
      if (mappedFlags != 0L) {
        val episodeDetailMapped = viewModel?.episodeDetailMapped
        updateLiveDataRegistration(4, episodeDetailMapped)
        detailMapped = ViewDataBinding.safeUnbox(episodeDetailMapped?.value)
        // 0x100 asks for the ticket flag as well
        if (mappedFlags != 0L) {
          jvmTempDirtyFlags = jvmTempDirtyFlags or (if (detailMapped) 0x200L else 0x100L)
        }
      }
    }
    // 0xc0 is the full-refresh or expanded bit; a null footerExpanded counts as collapsed.
    val expandedFlags = jvmTempDirtyFlags and 0xc0L
    val bottomMargin : Float
    if (expandedFlags != 0L) {
      val expanded = ViewDataBinding.safeUnbox(footerExpanded)
      if (expandedFlags != 0L) {
        jvmTempDirtyFlags = jvmTempDirtyFlags or (if (expanded) 0x2000L else 0x1000L)
      }
      val resources : Resources
      val dimenId : Int
      // Expanded uses the dp_0 dimension for the bottom margin and collapsed uses keyline_4;
      // getDimension returns pixels, which are rounded when applied below.
      if (expanded) {
        resources = this.secondaryButton.resources
        dimenId = com.galritec.R.dimen.dp_0
      } else {
        resources = this.secondaryButton.resources
        dimenId = com.galritec.R.dimen.keyline_4
      }
      bottomMargin = resources.getDimension(dimenId)
    } else {
      bottomMargin = 0.0F
    }
    // The reading type is taken only when 0x800 has marked a next episode.
    var readingType : ComicEpisode.ReadingType? = if ((jvmTempDirtyFlags and 0x800L) != 0L && episode != null) episode.readingType else null
    var ticketFlag = false
    if ((jvmTempDirtyFlags and 0x100L) != 0L) {
      val ticketFlagLiveData = viewModel?.ticketFlag
      // The ticket flag LiveData is registered and read only on passes where 0x100 was set, that
      // is, when the mapped detail is false.
      updateLiveDataRegistration(3, ticketFlagLiveData)
      ticketFlag = ViewDataBinding.safeUnbox(ticketFlagLiveData?.value)
    }
    val enabledFlags = jvmTempDirtyFlags and 0xb8L
    // Example: a ticket-flag change sets 0x8. mappedFlags is then nonzero and the mapped detail is
    // read; if it is false, 0x100 is set, the ticket flag is read, and its value becomes the
    // enabled state. If the mapped detail is true, the button is enabled without reading the
    // ticket flag.
    val enable = if (enabledFlags != 0L) (if (detailMapped) true else ticketFlag) else false
    val drawableFlags = jvmTempDirtyFlags and 0xa5L
    // Clearing the reading type here makes the icon below fall through to no drawable when there
    // is no next episode, unless the ready flag is set.
    if (drawableFlags == 0L || !hasNextEpisode) {
      readingType = null
    }
    if ((jvmTempDirtyFlags and 0xa1L) != 0L) {
        TextViewBindingAdapter.setText(this.shortTitleText, shortTitle)
        TextViewBindingAdapter.setText(titleText, episodeTitle)
        setInvisible(this.rootLayout, noNextEpisode)
    }
    if (drawableFlags != 0L) {
        val view : TextView = this.shortTitleText
        // The ready flag takes precedence over the reading type; when neither applies, 0 removes
        // the end drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            when {
              isReady -> com.galritec.R.drawable.ic_status_purchased
              readingType == ComicEpisode.ReadingType.FREE -> com.galritec.R.drawable.ic_status_free
              readingType == ComicEpisode.ReadingType.COIN -> com.galritec.R.drawable.ic_coin
              readingType == ComicEpisode.ReadingType.TICKET -> com.galritec.R.drawable.ic_status_ticket
              else -> 0
            }, 0)
    }
    // The listeners and the elevation depend on no data, so they are set only on a full refresh.
    if ((0x80L and jvmTempDirtyFlags) != 0L) {
        this.primaryLabel.setOnClickListener(mCallback6)
        this.secondaryButton.setClickListener(mCallback7)
        val layout : ConstraintLayout = this.rootLayout
        layout.applyElevation(layout.resources.getDimension(com.galritec.R.dimen.viewer_footer_elevation))
    }
    if ((jvmTempDirtyFlags and 0xa2L) != 0L) {
        this.primaryLabel.setSelected(canWatch)
        this.primaryButton.setSelected(canWatch)
    }
    if ((jvmTempDirtyFlags and 0xc0L) != 0L) {
        val view : View = this.secondaryButton
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Only the bottom margin changes; the other three margins are copied from the current
        // params.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin.roundToInt())
        view.layoutParams = params
    }
    if (enabledFlags != 0L) {
        this.secondaryButton.setEnabled(enable)
    }
  }

  override fun setVariable(variableId : Int, variable : Any?) : Boolean {
    // The ids are the ones the setters notify: 2 viewModel, 4 footerExpanded.
    when (variableId) {
      2 -> setViewModel(variable as ZenteTixViewModel?)
      4 -> setFooterExpanded(variable as Boolean?)
      else -> return false
    }
    return true
  }

  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()
    /**
     * Registers the view that has only an id, so mapBindings places it in slot 7.
     */
    init {
      sViewsWithIds.put(com.galritec.R.id.next_episode_button_area, 7)
    }
  }
}
