/*
 * Answers every lookup in this package with nothing: no layout id or tag resolves, so neither
 * getDataBinder overload builds a binding and getLayoutId gives 0. Its only content is the pair of
 * further mappers named in collectDependencies, created anew on each call.
 */
package com.galritec.ui.pagination;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the paged-list kit (what the data-binding compiler generates for a module with no
 * data-bound layouts: its rows are plain views).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Nothing in this class puts entries, so while the map stays empty, get returns 0 for every id
   * and both getDataBinder overloads return null.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so the > 0 test passes only for ids that
    // were put in layoutIds.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Batch binding: only the first view's tag is checked.
    if (views.length == 0) {
      // An empty array returns null before views[0] is read.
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
    // Capacity 2 equals the two mappers added: the base adapters mapper and ui.common, which
    // handles view_empty and view_network_state.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both branches return 0, so any tag, null or not, resolves to no layout.
    if (tag == null) {
      return 0;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
