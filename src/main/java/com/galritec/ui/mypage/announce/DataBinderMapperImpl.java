/*
 * Connects the three layouts activity_mypage_announce, fragment_mypage_announce and
 * list_item_announce to their binding classes. getDataBinder turns a layout resource id into a
 * local constant through layoutIds, requires the view's root tag to match, then constructs the
 * binding. getLayoutId maps the three root tags back to layout ids through a chain of equals
 * checks. The runtime also gets the base adapters, common and pagination mappers from
 * collectDependencies.
 */
package com.galritec.ui.mypage.announce;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mypagebinding.ToolbarBinding;
import mypagebinding.AnnounceBinding;
import mypagebinding.DividerItemBinding;

import app.descriptors.ConstantNames;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local ids 1 to 3 are switch keys only; they must stay above zero, since 0 from layoutIds means
   * an unregistered layout.
   */
  private static final int LAYOUT_ACTIVITYMYPAGEANNOUNCE = 1;
  private static final int LAYOUT_FRAGMENTMYPAGEANNOUNCE = 2;
  private static final int LAYOUT_LISTITEMANNOUNCE = 3;
  /**
   * Holds three entries filled by the static block; absent keys read as 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);
  static {
    layoutIds.put(com.galritec.R.layout.activity_mypage_announce, LAYOUT_ACTIVITYMYPAGEANNOUNCE);
    layoutIds.put(com.galritec.R.layout.fragment_mypage_announce, LAYOUT_FRAGMENTMYPAGEANNOUNCE);
    layoutIds.put(com.galritec.R.layout.list_item_announce, LAYOUT_LISTITEMANNOUNCE);
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.list_item_announce gives 3, and a view tagged
    // "layout/list_item_announce_0" yields a DividerItemBinding; a layout id from elsewhere gives
    // 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is needed only for layouts registered here; a null tag on one of them throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYPAGEANNOUNCE: {
          // equals on the literal means a tag that is not a String, or a different string, falls
          // through to the IllegalArgumentException.
          if ("layout/activity_mypage_announce_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for activity_mypage_announce is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMYPAGEANNOUNCE: {
          if ("layout/fragment_mypage_announce_0".equals(tag)) {
            return new AnnounceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_mypage_announce is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTITEMANNOUNCE: {
          if ("layout/list_item_announce_0".equals(tag)) {
            return new DividerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_announce is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids missing from layoutIds, since each registered case returns or
    // throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Batch binding: only the first view's tag is checked.
    if (views.length == 0) {
      // Stops before views[0] is read, which would throw on an empty array.
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw returns null, registered layouts included.
    return null;
  }

  @Override
  public final java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
      // A new list is built on each call; the capacity of 3 matches the three mappers added.
      java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(3);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.galritec.ui.common.DataBinderMapperImpl());
      result.add(new com.galritec.ui.pagination.DataBinderMapperImpl());
      return result;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before any string comparison.
    if (tag == null) {
      return 0;
    }
    if ("layout/activity_mypage_announce_0".equals(tag)) {
      return com.galritec.R.layout.activity_mypage_announce;
    }
    if ("layout/fragment_mypage_announce_0".equals(tag)) {
      return com.galritec.R.layout.fragment_mypage_announce;
    }
    if ("layout/list_item_announce_0".equals(tag)) {
      return com.galritec.R.layout.list_item_announce;
    }
    // A tag matching none of the three root tags maps to 0.
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Gives null for every id.
    return null;
  }
}
