/*
 * Resolves data-binding classes for the six search-screen layouts. The static block numbers each
 * layout resource from 1 to 6 in layoutIds. getDataBinder looks the id up, requires a tag on the
 * root view, and builds the binding class paired with that layout in its switch. getLayoutId maps
 * each "layout/<name>_0" tag back to its resource id. Layouts missing from the table give null or
 * 0, and collectDependencies lists the mappers of the shared modules next to this one.
 */
package com.galritec.ui.search;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;

import com.galritec.R;

import ui.databinding.ButtonBindingImpl;
import ui.databinding.ItemDetailBindingImpl;
import ui.databinding.LabelBindingImpl;
import ui.databinding.MangaToggleBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 6 matches the six entries put below; a key that was never put reads back as 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(R.layout.error_layout, 1);
    layoutIds.put(R.layout.flow_row, 2);
    layoutIds.put(com.galritec.R.layout.fragment_search_top, 3);
    layoutIds.put(R.layout.list_item, 4);
    layoutIds.put(R.layout.list_item_for_keyword, 5);
    layoutIds.put(R.layout.list_item_text, 6);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.image.DataBinderMapperImpl());
    result.add(new com.galritec.ui.pagination.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Trace: R.layout.list_item_for_keyword gives 5, the tag must be
    // "layout/list_item_for_keyword_0", and an ItemDetailBindingImpl is returned; any other tag
    // throws.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout this mapper owns whose root view has no tag cannot be checked, so the call fails
      // with an exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one layout with one binding class, and that pairing lives only in this
      // switch. Adding or renaming a layout means editing the static table, this switch and
      // getLayoutId together.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/error_layout_0".equals(tag)) {
            return new ui.databinding.TitleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for error_layout is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/flow_row_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for flow_row is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/fragment_search_top_0".equals(tag)) {
            return new ui.databinding.SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_search_top is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/list_item_0".equals(tag)) {
            return new MangaToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/list_item_for_keyword_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_for_keyword is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/list_item_text_0".equals(tag)) {
            return new LabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_text is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids that are absent from layoutIds.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read. For a non-empty array the only effect
    // is the tag check, since no case builds a binding from several views.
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
  public int getLayoutId(String tag) {
    // A null tag returns 0 before any comparison. Each later test compares against a fixed
    // literal, so the order of the checks does not change the result.
    if (tag == null) {
      return 0;
    }
    if ("layout/error_layout_0".equals(tag)) {
      return R.layout.error_layout;
    }
    if ("layout/flow_row_0".equals(tag)) {
      return R.layout.flow_row;
    }
    if ("layout/fragment_search_top_0".equals(tag)) {
      return R.layout.fragment_search_top;
    }
    if ("layout/list_item_0".equals(tag)) {
      return R.layout.list_item;
    }
    if ("layout/list_item_for_keyword_0".equals(tag)) {
      return R.layout.list_item_for_keyword;
    }
    if ("layout/list_item_text_0".equals(tag)) {
      return R.layout.list_item_text;
    }
    // 0 means that no layout registered here carries this tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This mapper supplies no names for BR ids and always returns null.
    return null;
  }
}
