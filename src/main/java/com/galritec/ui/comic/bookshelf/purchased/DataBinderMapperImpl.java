/*
 * Turns a root view inflated from the purchased-comics fragment layout into its generated binding,
 * and maps that layout's root tag back to its layout id. The static layoutIds table decides which
 * layout ids this mapper handles. getDataBinder requires the root view's tag to equal the one
 * expected string before building the binding, and getLayoutId does the same match in reverse.
 * collectDependencies lists the further mappers to consult alongside this one.
 */
package com.galritec.ui.comic.bookshelf.purchased;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;

import java.util.ArrayList;
import java.util.List;

import app.bookshelf.ui.BookshelfBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Layout resource id -> local layout index
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // The value 1 is only a switch key inside getDataBinder; any layout id never put here reads
    // back as 0 from SparseIntArray.get, which the > 0 tests below treat as not handled.
    layoutIds.put(com.galritec.R.layout.fragment_purchased_comics, 1);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_purchased_comics_0".equals(tag)) {
            return new BookshelfBindingImpl(mapper, view);
          }
          // A root that has a tag, but not the expected one, fails here instead of falling through
          // to null, so the mismatch is reported rather than returned as no binding.
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_purchased_comics is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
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
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The comic.common and pagination module mappers join this list as their modules come into
    // the build.
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The root tag the layout carries, mapped back to its layout id.
    if ("layout/fragment_purchased_comics_0".equals(tag)) {
      return com.galritec.R.layout.fragment_purchased_comics;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // This module defines no BR ids of its own.
    return null;
  }
}
