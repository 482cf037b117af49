/*
 * Abstract data-binding base for a layout with a toolbar and a RecyclerView, both non-null views
 * fixed at construction. It also holds the profile view model, which subclasses set through
 * setViewModel; bind returns the binding that DataBindingUtil creates for an inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.mypage.profile.MyPageProfileViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public MyPageProfileViewModel mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ToolbarListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(MyPageProfileViewModel viewModel);

  public static ToolbarListBinding bind(@androidx.annotation.NonNull View view) {
    return androidx.databinding.DataBindingUtil.bind(view);
  }
}
