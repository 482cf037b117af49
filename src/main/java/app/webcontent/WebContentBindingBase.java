/*
 * Data binding base for the web view screen, holding its two views and the bound view model; a
 * subclass implements setViewModel.
 */
package app.webcontent;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;
import com.google.android.material.appbar.MaterialToolbar;

import webview.WebViewViewModel;

/**
 * The binding of activity_web_view (toolbar, web view, the view model's URL and load state).
 */
public abstract class WebContentBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  @Nullable
  public WebViewViewModel viewModel;

  protected WebContentBindingBase(Object bindingComponent, View root, MaterialToolbar toolbar,
      WebView webView) {
    // The 1 is the number of observable fields the binding tracks, passed on to ViewDataBinding.
    super(bindingComponent, root, 1);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable WebViewViewModel viewModel);

  @NonNull
  public static WebContentBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root itself. The result is returned as
    // this type, so the layout must be a data binding layout that produces it.
    return DataBindingUtil.inflate(inflater, R.layout.activity_web_view, null, false);
  }
}
