/*
 * Serves one layout, fragment_mypage_help, to the data-binding runtime. getDataBinder turns its
 * resource id into a local constant through layoutIds, requires the root tag
 * "layout/fragment_mypage_help_0", then constructs the binding. getLayoutId maps that tag back to
 * the layout id. The base adapters, common and webview mappers are reported as dependencies.
 */
package com.galritec.ui.mypage.help;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import helpbinding.FragmentMypageHelpBinding;

import app.descriptors.ConstantNames;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final int LAYOUT_FRAGMENTMYPAGEHELP = 1;
  /**
   * Single entry from the static block; any other layout id reads as 0 and is not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(com.galritec.R.layout.fragment_mypage_help, LAYOUT_FRAGMENTMYPAGEHELP);
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // R.layout.fragment_mypage_help gives 1 and reaches the case below; any other layout id gives
    // 0, and the method returns null without reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMYPAGEHELP: {
          // A non-String tag or any other text fails this equals test and throws
          // IllegalArgumentException.
          if ("layout/fragment_mypage_help_0".equals(tag)) {
            return new FragmentMypageHelpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_mypage_help is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids missing from layoutIds.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Batch binding: only the first view's tag is checked.
    if (views.length == 0) {
      // Stops before views[0] is read, which would throw on an empty array.
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw returns null.
    return null;
  }

  @Override
  public final java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
      // A fresh list is built on each call; the capacity of 3 matches the base adapters, common
      // and webview mappers added.
      java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(3);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.galritec.ui.common.DataBinderMapperImpl());
      result.add(new com.galritec.ui.webview.DataBinderMapperImpl());
      return result;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the comparison.
    if (tag == null) {
      return 0;
    }
    if ("layout/fragment_mypage_help_0".equals(tag)) {
      return com.galritec.R.layout.fragment_mypage_help;
    }
    // Any tag other than the help layout's root tag maps to 0.
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Gives null for every id.
    return null;
  }
}
