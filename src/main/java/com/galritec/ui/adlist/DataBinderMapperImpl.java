/*
 * Turns a layout resource id and its root view's tag into a generated binding object for three
 * layouts. A layout id is first translated through a static table into a small local constant. The
 * view's tag is then checked against the exact expected string before the matching binding is
 * built. Layouts outside the table give null or 0, and the mappers of other modules are listed so
 * the framework can consult them as well.
 */
package com.galritec.ui.adlist;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ErrorAdLayoutBinding;
import databinding.FragmentAdListBinding;
import databinding.ListAdItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ERRORADLAYOUT = 1;

  private static final int LAYOUT_FRAGMENTADLIST = 2;

  private static final int LAYOUT_LISTADITEM = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1
   * and 0 means the layout is not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.error_ad_layout, LAYOUT_ERRORADLAYOUT);
    layoutIds.put(R.layout.fragment_ad_list, LAYOUT_FRAGMENTADLIST);
    layoutIds.put(R.layout.list_ad_item, LAYOUT_LISTADITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.image.DataBinderMapperImpl());
    result.add(new com.galritec.ui.pagination.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An unknown layout id gives 0 here, so control falls through to return null and another
    // mapper can supply the binding.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ERRORADLAYOUT: {
          // For example, a view tagged "layout/error_ad_layout_0" gets an ErrorAdLayoutBinding;
          // any other tag for this layout throws with the received tag in the message.
          if ("layout/error_ad_layout_0".equals(tag)) {
            return new ErrorAdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for error_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADLIST: {
          if ("layout/fragment_ad_list_0".equals(tag)) {
            return new FragmentAdListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTADITEM: {
          if ("layout/list_ad_item_0".equals(tag)) {
            return new ListAdItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_ad_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup is done.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout only the first view's tag is checked, and no binding is built on this
    // path.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    if ("layout/error_ad_layout_0".equals(tag)) {
      return R.layout.error_ad_layout;
    }
    if ("layout/fragment_ad_list_0".equals(tag)) {
      return R.layout.fragment_ad_list;
    }
    if ("layout/list_ad_item_0".equals(tag)) {
      return R.layout.list_ad_item;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Every id maps to null, since this mapper holds no id-to-name table.
    return null;
  }
}
