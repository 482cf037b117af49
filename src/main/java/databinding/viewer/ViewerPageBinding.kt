/*
 * Binds one viewer page, made of an image view and an included network-state view, to a
 * ZenteTixViewModel and a ComicPageViewModel. Setters and LiveData callbacks OR bits into
 * mDirtyFlags (0x1 page url, 0x2 title, 0x4 view model, 0x8 page item, 0x10 full refresh) and
 * request a rebind. executeBindings clears those bits and loads the page image through Glide once
 * a title value is present. The included binding is invalidated, checked, given the lifecycle
 * owner and executed together with this one. Taps on the image come back through onItemClick and
 * change the view model's visibility sources and reading position.
 */
package databinding.viewer

import actions.ReadData
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.NonNull
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LifecycleOwner
import app.listener.ClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galritec.ui.comic.viewer.ZenteTixViewModel
import com.galritec.ui.comic.viewer.ViewerPageImageView
import com.galritec.ui.comic.viewer.pages.ComicPageViewModel
import app.glide.DecryptableImage
import app.common.AdLoadState
import databinding.progress.ProgressBindingBase

/**
 * Slot 1 of the mapped array is the page image handed to the base class.
 */
class ViewerPageBinding private constructor(
  _bindingComponent : DataBindingComponent?,
  _root : View,
  bindings : Array<Any?>
) : ZenteTixComicPageFragmentBinding(_bindingComponent, _root, bindings[1] as ViewerPageImageView), ClickListener.Callback {
  @JvmField
  var mLoadStateListener : LoadStateListener? = null
  @JvmField
  var mDirtyFlags : Long = -1

  @NonNull
  @JvmField
  val container : FrameLayout
  @JvmField
  val networkStateBinding : ProgressBindingBase?
  @JvmField
  val mCallback2 : ClickListener
  @JvmField
  val mCallback0 : ClickListener
  @JvmField
  val mCallback1 : ClickListener

  /**
   * mapBindings fills 3 slots, using sIncludes to create the included binding in slot 2.
   */
  constructor(_bindingComponent : DataBindingComponent?, _root : View) : this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, null))

  init {
    container = bindings[0] as FrameLayout
    container.setTag(null)
    networkStateBinding = bindings[2] as ProgressBindingBase?
    setContainedBinding(networkStateBinding)
    this.pageImage.setTag(null)
    _root.setTag(com.galritec.R.id.dataBinding, this)
    // Ids 1 to 3 stand for the center, left-side and right-side taps in onItemClick, as wired to
    // the image in executeBindings.
    mCallback2 = ClickListener(this, 3)
    mCallback0 = ClickListener(this, 1)
    mCallback1 = ClickListener(this, 2)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10
    }
    // The included binding is fully invalidated too, so a full refresh also rebinds it.
    networkStateBinding!!.invalidateAll()
    requestRebind()
  }

  override fun hasPendingBindings() : Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    // Pending work in the included binding counts as pending here as well.
    if (networkStateBinding!!.hasPendingBindings()) {
      return true
    }
    return false
  }

  override fun setLifecycleOwner(lifecycleOwner : LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // Forwards the same owner to the included binding so that its LiveData bindings use it too.
    networkStateBinding!!.setLifecycleOwner(lifecycleOwner)
  }

  override fun onFieldChange(
    localFieldId : Int,
    observable : Any?,
    fieldId : Int
  ) : Boolean {
    // Slot 0 is the page item's url and slot 1 the view model's title, as registered in
    // executeBindings.
    when (localFieldId) {
      0 -> {
        return onChangePageItemUrl(observable as LiveData<String>?, fieldId)
      }
      1 -> {
        return onChangeViewModelTitleLive(observable as LiveData<String>?, fieldId)
      }
    }
    return false
  }
  private fun onChangePageItemUrl(PageItemUrl : LiveData<String>?, fieldId : Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }
  private fun onChangeViewModelTitleLive(ViewModelTitleLive : LiveData<String>?, fieldId : Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  override fun setViewModel(ViewModel : ZenteTixViewModel?) {
    this.mViewModel = ViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }
  override fun setPageItem(PageItem : ComicPageViewModel?) {
    this.mPageItem = PageItem
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(37)
    requestRebind()
  }

  override fun onItemClick(id : Int) {
    when(id) {
      1 -> {
        // center tap
        val viewModel = mViewModel
        if (viewModel != null) {
          val prevVisible = viewModel.cmPrevVisible
          if (prevVisible != null) {
            val value = prevVisible.value!!
            // Both sources take the negation of the previous-visible value, so the two controls
            // toggle together; for example, previous visible true sets both to false.
            viewModel.cmPrevVisibleSource.value = !value
            viewModel.cmNextVisibleSource.value = !value
          }
        }
      }
      2 -> {
        // left side tap: one page forward, at most the page count
        val viewModel = mViewModel
        if (viewModel != null) {
          val currentPage = viewModel.currentPage
          if (currentPage != null) {
            val value = currentPage.value!!
            val pageCount = viewModel.pageCountLiveData.value!!
            // Example: page 9 with a page count of 10 gives 10, and page 10 stays at 10.
            viewModel.readDataSource.value = ReadData(if((value + 1) > pageCount) pageCount else (value + 1), true)
          }
        }
      }
      3 -> {
        // right side tap: one page back, at least 0
        val viewModel = mViewModel
        if (viewModel != null) {
          val currentPage = viewModel.currentPage
          if (currentPage != null) {
            val value = currentPage.value!!
            // Example: page 3 gives 2, and page 0 stays at 0.
            viewModel.readDataSource.value = ReadData(if((value - 1) < 0) 0 else (value - 1), true)
          }
        }
      }
    }
  }

  override fun executeBindings() {
    var jvmTempDirtyFlags : Long = 0
    synchronized(this) {
        jvmTempDirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }

    val viewModel = mViewModel
    val pageItem = mPageItem
    // any of the view model, page item or their live data changed
    val bindingFlags = 0x1FL and jvmTempDirtyFlags
    var loadStateListener : LoadStateListener? = null
    var pageItemUrl : String? = null
    var titleLive : String? = null
    if (bindingFlags != 0L) {
      val titleLiveData = viewModel?.titleLive
      // Both LiveData are registered again on every data pass, so a new view model or page item
      // takes over the observation in these slots.
      updateLiveDataRegistration(1, titleLiveData)
      val pageItemUrlData = pageItem?.url
      updateLiveDataRegistration(0, pageItemUrlData)
      titleLive = titleLiveData?.value
      pageItemUrl = pageItemUrlData?.value
      // The listener is created or repointed only when the page item or full-refresh bit is dirty
      // and a page item exists; otherwise null is passed on below.
      if ((jvmTempDirtyFlags and 0x18L) != 0L && pageItem != null) {
        var listener = mLoadStateListener
        if (listener == null) {
          listener = LoadStateListener()
          mLoadStateListener = listener
        }
        listener.value = pageItem
        loadStateListener = listener
      }
    }
    if ((jvmTempDirtyFlags and 0x10L) != 0L) {
        // On a full refresh the network-state view starts as loading and disabled, and the three
        // tap listeners are attached to the image.
        networkStateBinding!!.setIsLoading(true)
        networkStateBinding.setIsDisabled(true)
        this.pageImage.setOnCenterTappedListener(mCallback0)
        this.pageImage.setOnLeftSideTappedListener(mCallback1)
        this.pageImage.setOnRightSideTappedListener(mCallback2)
    }
    if ((jvmTempDirtyFlags and 0x18L) != 0L) {
        networkStateBinding!!.setViewModel(pageItem)
        this.pageImage.setOnLoadStateChangeListener(loadStateListener)
    }
    if (bindingFlags != 0L) {
        val view = this.pageImage
        val url = pageItemUrl!!
        // the image is only loaded once the key is known
        if (titleLive != null) {
            val context = view.context
            val requestBuilder = Glide.with(context).asBitmap()
                .load(DecryptableImage(url, titleLive)).diskCacheStrategy(DiskCacheStrategy.NONE)
            requestBuilder.into(view.imageViewTarget)
        }
    }
    // Runs the included binding's pending work after this binding's own views have been set.
    executeBindingsOn(networkStateBinding!!)
  }

  override fun setVariable(variableId : Int, variable : Any?) : Boolean {
    // The ids are the ones the setters notify: 2 viewModel, 37 pageItem.
    when (variableId) {
      2 -> setViewModel(variable as ZenteTixViewModel?)
      37 -> setPageItem(variable as ComicPageViewModel?)
      else -> return false
    }
    return true
  }

  class LoadStateListener : ViewerPageImageView.OnLoadStateChangeListener {
    @JvmField
    var value : ComicPageViewModel? = null
    /**
     * Forwards each load state to the page item last assigned, and does nothing while none is set.
     */
    override fun setState(state: AdLoadState) {
        value?.setState(state)
    }
  }

  companion object {
    private val sIncludes = ViewDataBinding.IncludedLayouts(3)
    init {
      // Declares that the root, index 0, includes view_network_state, whose binding goes to slot
      // 2.
      sIncludes.setIncludes(0, arrayOf("view_network_state"), intArrayOf(2), intArrayOf(com.galritec.R.layout.view_network_state))
    }
  }
}
