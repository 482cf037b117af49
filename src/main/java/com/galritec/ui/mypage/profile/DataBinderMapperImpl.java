/*
 * Resolves data bindings for the profile screen's four layouts and names the other mappers it
 * relies on. A layout id is first turned into a local number through layoutIds; the root view's
 * tag must then equal that layout's "layout/<name>_0" string before the binding is built. Layouts
 * not listed yield null, leaving them to the mappers collected alongside this one.
 */
package com.galritec.ui.mypage.profile;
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
   * Keys are R.layout ids and values 1 to 4 pick the switch case below; the constructor argument
   * is only the initial capacity.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.fragment_mypage_profile, 1);
    layoutIds.put(R.layout.list_item_check_box, 2);
    layoutIds.put(R.layout.list_item_radio_button, 3);
    layoutIds.put(R.layout.list_item_mypage_profile_header, 4);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Both mappers returned here are consulted as well, so layouts from the base adapters and the
    // common UI module resolve without being listed in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why local numbers start at 1 and
    // the check below treats 0 as a layout handled elsewhere.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/fragment_mypage_profile_0".equals(tag)) {
            return new app.ui.binding.ProfileFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_mypage_profile is invalid. Received: ", tag));
        }
        case 2: {
          // Example: a view from list_item_check_box comes in with R.layout.list_item_check_box,
          // maps to 2, and must carry the tag "layout/list_item_check_box_0" to get a
          // CheckBoxItemBinding; any other tag throws.
          if ("layout/list_item_check_box_0".equals(tag)) {
            return new app.ui.binding.CheckBoxItemBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_check_box is invalid. Received: ", tag));
        }
        case 3: {
          if ("layout/list_item_radio_button_0".equals(tag)) {
            return new app.ui.binding.RadioItemBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_radio_button is invalid. Received: ", tag));
        }
        case 4: {
          if ("layout/list_item_mypage_profile_header_0".equals(tag)) {
            return new app.ui.binding.TextItemBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_mypage_profile_header is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts is bound in the multi-view form: an empty array gives null, and
    // otherwise the only effect is the missing-tag check before null is returned.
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
    // Reverse lookup from a root tag to its R.layout id; a null or unrecognised tag gives 0.
    if (tag == null) {
      return 0;
    }
    if ("layout/fragment_mypage_profile_0".equals(tag)) {
      return R.layout.fragment_mypage_profile;
    }
    if ("layout/list_item_check_box_0".equals(tag)) {
      return R.layout.list_item_check_box;
    }
    if ("layout/list_item_radio_button_0".equals(tag)) {
      return R.layout.list_item_radio_button;
    }
    if ("layout/list_item_mypage_profile_header_0".equals(tag)) {
      return R.layout.list_item_mypage_profile_header;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}
