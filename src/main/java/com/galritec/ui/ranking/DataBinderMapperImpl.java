/*
 * Resolves data-binding classes for the ranking screens. The static block numbers fragment_ranking
 * as 1 and list_item_ranking as 2 in layoutIds. getDataBinder turns a layout resource id into that
 * number, checks the root view's tag, and builds FragmentRankingBinding or ListItemRankingBinding.
 * getLayoutId runs the other way, from a tag string back to the resource id. collectDependencies
 * lists the mappers of the shared modules next to this one.
 */
package com.galritec.ui.ranking;

import rankingbinding.FragmentRankingBinding;
import rankingbinding.ListItemRankingBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to local case numbers. SparseIntArray.get returns 0 for an absent
   * key, so 0 is never used as a case number.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(com.galritec.R.layout.fragment_ranking, 1);
    layoutIds.put(com.galritec.R.layout.list_item_ranking, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the four add calls, and every call builds a new list.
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
    // Example: a layout id from another module is absent, get returns 0, and the method returns
    // null instead of reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly, including the _0 suffix; otherwise the view is rejected
          // rather than bound with the wrong class.
          if("layout/fragment_ranking_0".equals(tag)) {
            return new FragmentRankingBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_ranking is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/list_item_ranking_0".equals(tag)) {
            return new ListItemRankingBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_ranking is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns before views[0] is read. No case here builds a binding from several
    // root views, so a non-null tag still ends in null.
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
    // A null tag gives 0 before any comparison. Each test then compares against a fixed literal,
    // so an unknown tag also falls through to 0.
    if (tag == null) {
      return 0;
    }
    if ("layout/fragment_ranking_0".equals(tag)) {
      return R.layout.fragment_ranking;
    }
    if ("layout/list_item_ranking_0".equals(tag)) {
      return R.layout.list_item_ranking;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
