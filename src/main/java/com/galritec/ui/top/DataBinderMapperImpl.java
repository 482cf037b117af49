/*
 * Resolves the data binding for the activity_top layout, and through collectDependencies gathers
 * thirteen mappers, among them the ranking and search mappers. getDataBinder translates the layout
 * resource id into local number 1 via layoutIds. It then requires the root view to carry exactly
 * the "layout/activity_top_0" tag and returns an ActivityTopBinding. getLayoutId performs the
 * reverse lookup from that tag.
 */
package com.galritec.ui.top;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;
import topbinding.ActivityTopBinding;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_top, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 equals the number of add calls below. A new list is built on every call,
    // so changing one result does not affect later ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.ads.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.bookshelf.favorite.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.bookshelf.purchased.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.bookshelf.read.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.detail.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.feature.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.top.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.mypage.top.DataBinderMapperImpl());
    result.add(new com.galritec.ui.pagination.DataBinderMapperImpl());
    result.add(new com.galritec.ui.ranking.DataBinderMapperImpl());
    result.add(new com.galritec.ui.search.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_top gives 1, and a matching tag returns ActivityTopBinding; an id
    // from another module gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout with an untagged root view throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_top_0".equals(tag)) {
            return new ActivityTopBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for activity_top is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read; otherwise only the tag is checked and
    // the result is still null.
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
    // Calling equals on the literal lets a null tag fall through to 0 without a separate null
    // check.
    return "layout/activity_top_0".equals(tag) ? R.layout.activity_top : 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // This mapper names no BR ids.
    return null;
  }
}
