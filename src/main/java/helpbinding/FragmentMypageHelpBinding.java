/*
 * Data binding for the help screen. setViewModel, or setVariable with id 37, stores the model and
 * asks for a rebind. executeBindings registers field 0 on the model's processedUrl LiveData and
 * gives the web view the model's WebViewClient. When the URL changes, onFieldChange marks it, the
 * next pass reads the new value, and loadUrl shows it. The flags are the only state shared by the
 * setter, onFieldChange and executeBindings, and they are taken and cleared under the instance
 * lock.
 */
package helpbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.mypage.help.MyPageHelpViewModel;

import com.galritec.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * fragment_mypage_help: slot 0 root, 1 toolbar, 2 web view, 3 contact button. Field 0 observes
 * the view model's processedUrl; a new URL is loaded into the web view.
 */
public class FragmentMypageHelpBinding extends MyPageHelpBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.web_view, 2);
    sViewsWithIds.put(R.id.action_button, 3);
  }

  /** Bits: 1 URL changed, 2 view model changed, 4 full rebind. */
  private long mDirtyFlags = -1;

  public FragmentMypageHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentMypageHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 creates the single slot, field 0, that executeBindings registers
    // the URL LiveData on.
    super(bindingComponent, root, 1, (MaterialToolbar) bindings[1], (WebView) bindings[2],
        (MaterialButton) bindings[3]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (37 == variableId) {
      setViewModel((MyPageHelpViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MyPageHelpViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-value change on field 0 counts. Returning true makes the library schedule a
    // rebind.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyPageHelpViewModel viewModel = mViewModel;
    String url = null;
    // Any dirty bit re-reads the URL. A new processedUrl value gives flags 1: 1 & 7 is 1, so the
    // URL is read; 1 & 6 is 0, so the client is left alone; the non-null URL is then loaded.
    if ((dirtyFlags & 7L) != 0) {
      LiveData<String> processedUrl = viewModel != null ? viewModel.getProcessedUrl() : null;
      // This registers or replaces the observer on field 0, and a null model clears the slot.
      // LiveData changes reach onFieldChange only once a lifecycle owner is set on the binding.
      updateLiveDataRegistration(0, processedUrl);
      if (processedUrl != null) {
        url = processedUrl.getValue();
      }
    }
    if ((dirtyFlags & 6L) != 0) {
      // This runs only on a model change or full rebind, so the client is in place before a URL is
      // loaded in the same pass.
      webView.setWebViewClient(viewModel != null ? viewModel.getWebViewClient() : null);
    }
    // A null URL leaves the current page as it is. That happens with a null model, a null LiveData
    // value, or a pass with no dirty bits.
    if (url != null) {
      webView.loadUrl(url);
    }
  }
}
