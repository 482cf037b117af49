/*
 * Resolves the data binding for the activity_web_view layout, which is numbered 1 in layoutIds.
 * getDataBinder checks the root view's tag and builds a WebContentBinding, and getLayoutId maps
 * that tag back to the resource id. collectDependencies returns a new list with the base adapters
 * mapper and the common module's mapper.
 */
package com.galritec.ui.webview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;
import app.webcontent.WebContentBinding;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 1 matches the single entry; unregistered ids read back as 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_web_view, 1);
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
    // Example: R.layout.activity_web_view gives 1, and a view tagged "layout/activity_web_view_0"
    // yields a WebContentBinding; an unregistered id gives 0 and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout must have a tagged root view, or the call throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new WebContentBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for activity_web_view is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read; a non-empty one only gets its tag
    // checked.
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
    // A null tag fails the equals test and returns 0, as does any unknown tag.
    if ("layout/activity_web_view_0".equals(tag)) {
      return R.layout.activity_web_view;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}
