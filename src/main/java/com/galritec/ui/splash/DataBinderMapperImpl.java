/*
 * Resolves the data binding for the single activity_splash layout. layoutIds gives it local number
 * 1; getDataBinder checks the root view's tag and builds a LogoBinding, and getLayoutId maps the
 * tag string back to the resource id. collectDependencies returns a new two-element list holding
 * the base adapters mapper and the common module's mapper.
 */
package com.galritec.ui.splash;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;
import app.logo.LogoBinding;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 1 matches the one entry put below; any other layout id reads back as 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_splash, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the layout is not registered here, so the call returns null without inspecting
    // the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A root view tagged with anything other than "layout/activity_splash_0" raises
          // IllegalArgumentException, and the message names the layout.
          if("layout/activity_splash_0".equals(tag)) {
            return new LogoBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for activity_splash is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Empty input returns null before views[0] is touched. For a non-empty array the only effect
    // is the tag check, because no case builds a binding here.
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

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the comparison below.
    if(tag == null) {
      return 0;
    }
    // The root tag of each layout handled here, as activity_splash.xml carries it.
    if("layout/activity_splash_0".equals(tag)) {
      return R.layout.activity_splash;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // This module defines no BR ids of its own.
    return null;
  }
}
