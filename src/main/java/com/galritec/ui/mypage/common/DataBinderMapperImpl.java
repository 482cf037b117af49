/*
 * Serves one layout, list_item_mypage_common, to the data-binding runtime. getDataBinder turns its
 * resource id into a local constant through layoutIds, requires the root tag
 * "layout/list_item_mypage_common_0", then constructs the binding. getLayoutId performs the
 * reverse lookup. The base adapters, common and pagination mappers are reported as dependencies.
 */
package com.galritec.ui.mypage.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mypagecommonbinding.ListItemMypageCommonBindingImpl;

import app.descriptors.ConstantNames;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The only local id; it must stay above zero, because 0 from layoutIds means the layout is not
   * registered here.
   */
  private static final int LAYOUT_LISTITEMMYPAGECOMMON = 1;

  /**
   * Single entry, filled by the static block; any other key reads as 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(com.galritec.R.layout.list_item_mypage_common, LAYOUT_LISTITEMMYPAGECOMMON);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // R.layout.list_item_mypage_common gives 1 and reaches the case below; any other layout id
    // gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_LISTITEMMYPAGECOMMON: {
          // A non-String tag or any other text fails this equals test and throws
          // IllegalArgumentException.
          if ("layout/list_item_mypage_common_0".equals(tag)) {
            return new ListItemMypageCommonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_mypage_common is invalid. Received: ", tag));
        }

      }
    }
    // Reached only for layout ids missing from layoutIds.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Batch binding: only the first view's tag is checked.
    if (views.length == 0) {
      // Stops before views[0] is read, which would throw on an empty array.
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final java.util.List<DataBinderMapper> collectDependencies() {
    // A fresh three-entry list is built on each call.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.pagination.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final int getLayoutId(String tag) {
    // No separate null check is needed: the literal's equals returns false for null, so a null tag
    // also reaches return 0.
    if ("layout/list_item_mypage_common_0".equals(tag)) {
      return com.galritec.R.layout.list_item_mypage_common;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Gives null for every id.
    return null;
  }
}
