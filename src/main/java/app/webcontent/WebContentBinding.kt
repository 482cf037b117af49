/*
 * Binds a WebViewViewModel to a layout that holds a toolbar, a web view and an included
 * network-state binding. Changes are tracked as bits in mDirtyFlags: bit 1 when the processed URL
 * LiveData changes, bit 2 when a view model is set and bit 4 after invalidateAll. Setters and
 * callbacks only set bits and request a rebind. executeBindings later takes and clears the bits
 * and applies the matching updates, so the views are changed only there.
 */
package app.webcontent

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.appbar.MaterialToolbar
import com.galritec.R
import databinding.progress.ProgressBindingBase
import webview.WebViewViewModel

public class WebContentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : WebContentBindingBase(bindingComponent, root, bindings[4] as MaterialToolbar, bindings[2] as WebView) {
    /**
     * Starts with every bit set, but init replaces it with 4 through invalidateAll. It is read and
     * written only under the lock on this.
     */
    private var mDirtyFlags: Long = -1L

    private val container: FrameLayout

    private val networkStateBinding: ProgressBindingBase?

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds))

    init {
        (bindings[0] as LinearLayout).setTag(null)
        container = bindings[1] as FrameLayout
        container.setTag(null)
        networkStateBinding = bindings[3] as ProgressBindingBase?
        setContainedBinding(networkStateBinding)
        webView.setTag(null)
        // Tagging the root with this binding lets the binding be looked up from the root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 37 is accepted; any other id returns false.
        if (37 == variableId) {
            setViewModel(variable as WebViewViewModel?)
            return true
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, what: Any?, status: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the processedUrl LiveData registered in executeBindings; other ids
            // report no change.
            0 -> return onChangeViewModelProcessedUrl(what as LiveData<*>?, status)
            else -> return false
        }
    }

    public override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        // Passes the same owner to the included binding, so its LiveData observations follow the
        // same lifecycle.
        networkStateBinding!!.setLifecycleOwner(owner)
    }

    public override fun setViewModel(owner: WebViewViewModel?) {
        viewModel = owner
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(37)
        super.requestRebind()
    }

    protected override fun executeBindings() {
        var padding: Long
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during a
            // pass set new bits for the next pass.
            padding = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = viewModel
        // Mask 7 covers all three bits. A URL-only change gives 1, which reloads the URL without
        // touching the client.
        val dirtyFlags = padding and 7
        var procUrl: String? = null
        var webViewClient: WebViewClient? = null
        if (dirtyFlags != 0L) {
            val processedUrl = viewModel?.processedUrl
            // Moves the observer to the current view model's LiveData, or drops it when the view
            // model is null.
            updateLiveDataRegistration(0, processedUrl)
            if (processedUrl != null) {
                procUrl = processedUrl.value
            }
            // The client is fetched only when the view model was set or everything was
            // invalidated. With a null view model, a null client is applied.
            if (padding and 6L != 0L && viewModel != null) {
                webViewClient = viewModel.webViewClient
            }
        }
        if (padding and 4L != 0L) {
            networkStateBinding!!.setIsLoading(true)
        }
        if (padding and 6L != 0L) {
            networkStateBinding!!.setViewModel(viewModel)
            webView.setWebViewClient(webViewClient)
        }
        if (dirtyFlags != 0L) {
            // A null URL leaves the current page in place. A non-null URL is reloaded on every
            // pass that has a dirty bit, even when it has not changed.
            if (procUrl != null) {
                webView.loadUrl(procUrl)
            }
        }
        // The included binding is flushed on every pass, so its pending changes apply together
        // with this one's.
        networkStateBinding!!.executePendingBindings()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the included binding also counts as pending.
        if (networkStateBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of or-ing drops the other bits, but bit 4 alone still triggers
            // every step in executeBindings.
            mDirtyFlags = 4L
        }
        networkStateBinding!!.invalidateAll()
        super.requestRebind()
    }

    fun onChangeViewModelProcessedUrl(`object`: LiveData<*>?, i: Int): Boolean {
        when (i) {
            // BR._all
            0 -> synchronized(this) {
                // Status 0 sets bit 1 so the next pass rereads the URL; other statuses are
                // ignored.
                mDirtyFlags = mDirtyFlags or 1
                return true
            }
            else -> return false
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(5)

        private val sViewsWithIds: SparseIntArray

        init {
            // The view_network_state layout is included inside the view in slot 1, and its binding
            // is stored in slot 3.
            sIncludes.setIncludes(1, arrayOf("view_network_state"), intArrayOf(3), intArrayOf(R.layout.view_network_state))
            sViewsWithIds = SparseIntArray()
            // Maps the toolbar id to slot 4, which the constructor casts to MaterialToolbar.
            sViewsWithIds.put(R.id.toolbar, 4)
        }
    }
}
