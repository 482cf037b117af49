/*
 * Resolves the data binding for the dialog_view_tutorial layout, which is registered as local
 * number 1 in layoutIds. getDataBinder checks the root view's tag and builds a
 * DialogViewTutorialBinding, and getLayoutId maps the tag back to the resource id.
 * collectDependencies lists the base adapters mapper and the common module's mapper.
 */
package com.galritec.ui.tutorial;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;
import app.tutorial.binding.DialogViewTutorialBinding;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.dialog_view_tutorial, 1);
  }

  @Override
  public final int getLayoutId(String tag) {
    // Calling equals on the literal makes a null or unknown tag yield 0.
    return "layout/dialog_view_tutorial_0".equals(tag) ? R.layout.dialog_view_tutorial : 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls, and each call returns a new list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layout ids that are not in layoutIds read as 0 and skip straight to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Any other tag on this registered layout throws, so a view inflated from a different
          // layout is never bound as this one.
          if("layout/dialog_view_tutorial_0".equals(tag)) {
            return new DialogViewTutorialBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for dialog_view_tutorial is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for an empty array. Otherwise only the first view's tag is checked, and the
    // result is still null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
