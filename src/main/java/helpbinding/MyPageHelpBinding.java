/*
 * Declares the typed view handles and the view model slot for the help page layout. A concrete
 * subclass implements setViewModel, which writes mViewModel and triggers a rebind. Callers get an
 * instance through bind on a root that is already inflated, then set the view model so the
 * layout's expressions can read it.
 */
package helpbinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mypage.help.MyPageHelpViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_mypage_help: the help page's web view follows the view model's URL and
 * client; the toolbar and the contact button.
 */
public abstract class MyPageHelpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Only the subclass's setViewModel writes this; it is null until then, and getViewModel returns
   * it as stored.
   */
  @Nullable
  protected MyPageHelpViewModel mViewModel;

  protected MyPageHelpBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialToolbar toolbar, WebView webView, MaterialButton actionButton) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(@Nullable MyPageHelpViewModel viewModel);

  @Nullable
  public MyPageHelpViewModel getViewModel() {
    return mViewModel;
  }

  public static MyPageHelpBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
