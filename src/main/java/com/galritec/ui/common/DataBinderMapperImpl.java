/*
 * Serves the two layouts view_empty and view_network_state to the data-binding runtime. A layout
 * resource id goes through layoutIds to a local constant, the view's root tag is checked, and then
 * the matching binding is constructed. getLayoutId maps the same two tags back to layout ids. Its
 * only dependency is the base adapters mapper, and several other mappers in this package tree list
 * this one among their dependencies.
 */
package com.galritec.ui.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.progress.ProgressButtonBinding;
import databinding.progress.StringTextBinding;

import app.descriptors.ConstantNames;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_VIEWEMPTY = 1;

  private static final int LAYOUT_VIEWNETWORKSTATE = 2;

  /**
   * Holds two entries; a layout id absent from it reads as 0 and is treated as belonging to
   * another module.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);
  static {
    layoutIds.put(com.galritec.R.layout.view_empty, LAYOUT_VIEWEMPTY);
    layoutIds.put(com.galritec.R.layout.view_network_state, LAYOUT_VIEWNETWORKSTATE);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.view_network_state gives 2, and if the tag is
    // "layout/view_network_state_0", a ProgressButtonBinding is returned; an unknown layout id
    // gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_VIEWEMPTY: {
          // equals on the literal makes a tag that is not a String, or any other text, fall
          // through to the IllegalArgumentException.
          if ("layout/view_empty_0".equals(tag)) {
            return new StringTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for view_empty is invalid. Received: ", tag));
        }

        case  LAYOUT_VIEWNETWORKSTATE: {
          if ("layout/view_network_state_0".equals(tag)) {
            return new ProgressButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for view_network_state is invalid. Received: ", tag));
        }

      }
    }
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
    // Reached on every path that does not throw, whether or not the layout is registered.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The root tags the two layouts carry, mapped back to their layout ids.
    if ("layout/view_empty_0".equals(tag)) {
      return com.galritec.R.layout.view_empty;
    }
    if ("layout/view_network_state_0".equals(tag)) {
      return com.galritec.R.layout.view_network_state;
    }
    // Any tag other than the two root tags maps to 0.
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // This module defines no BR ids of its own.
    return null;
  }

  @Override
  public final java.util.List<DataBinderMapper> collectDependencies() {
    // A fresh single-entry list is built on each call.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
