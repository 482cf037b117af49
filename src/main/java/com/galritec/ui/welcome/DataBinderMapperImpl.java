/*
 * Turns the single data-bound layout activity_welcome into an ActivityWelcomeBindingImpl when its
 * root view carries the expected tag, and turns that tag back into the layout's resource id.
 * layoutIds gives the layout local index 1 for the switch, and every other layout or tag resolves
 * to null or 0. collectDependencies returns new instances of two further mappers on each call.
 */
package com.galritec.ui.welcome;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layouts to their bindings, as the data-binding compiler writes a module's
 * mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds one entry; get yields 0 for any other id, which fails the > 0 test and ends in null.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_welcome, 1);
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
    if (localizedLayoutId > 0) {
      // A known layout whose root has no tag at all is a RuntimeException rather than a null
      // result.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new databinding.ActivityWelcomeBindingImpl(component, view);
          }
          // Any other tag, such as one for a different layout, fails with
          // IllegalArgumentException, and the received tag is passed to
          // ConstantNames.concatWithObject for the message.
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for activity_welcome is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read; even a known layout then yields null, because this overload
    // makes no binding.
    if (views.length == 0) {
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
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Exact string match only: "layout/activity_welcome_0" gives R.layout.activity_welcome and
    // anything else gives 0.
    if ("layout/activity_welcome_0".equals(tag)) {
      return R.layout.activity_welcome;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}
