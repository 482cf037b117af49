/*
 * Maps two layouts, the read-comics fragment and the read-history list item, to their generated
 * bindings. getDataBinder looks the layout id up in layoutIds, requires a tag on the root view,
 * and accepts only the exact tag string for that layout. getLayoutId maps those same two tags back
 * to their layout ids. collectDependencies lists the further mappers to consult alongside this
 * one.
 */
package com.galritec.ui.comic.bookshelf.read;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;

import java.util.ArrayList;
import java.util.List;

import ui.databinding2.BookItemBindingImpl;
import ui.databinding2.BookshelfBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Layout resource id -> local layout index
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(com.galritec.R.layout.fragment_read_comics, 1);
    layoutIds.put(com.galritec.R.layout.list_item_read_history, 2);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Example: list_item_read_history reads back 2, so only a root tagged
    // "layout/list_item_read_history_0" yields a BookItemBindingImpl and any other tag throws; a
    // layout id not in the table reads back 0 and the method returns null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_read_comics_0".equals(tag)) {
            return new BookshelfBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_read_comics is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/list_item_read_history_0".equals(tag)) {
            return new BookItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_read_history is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // Returning on an empty array before the lookup keeps views[0] from being read out of range.
    if (views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even for a listed layout with a tagged first root, this overload ends in null, because it
    // builds no binding from several root views.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The comic.common, image and pagination module mappers join this list as their modules come
    // into the build.
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The root tags the two layouts carry, mapped back to their layout ids.
    if ("layout/fragment_read_comics_0".equals(tag)) {
      return com.galritec.R.layout.fragment_read_comics;
    }
    if ("layout/list_item_read_history_0".equals(tag)) {
      return com.galritec.R.layout.list_item_read_history;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // This module defines no BR ids of its own.
    return null;
  }
}
