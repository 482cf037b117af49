/*
 * Connects nine layouts of this module to their generated binding classes for Android data
 * binding, and names the other mappers the data-binding runtime should also consult. A request
 * first turns a layout resource id into a small local constant through layoutIds. It then checks
 * the view's root tag against the one that layout carries before constructing the binding.
 * getLayoutId does the reverse, from a root tag string to a layout resource id. The static block
 * fills layoutIds once, when the class is initialised, and every lookup reads it; ids and tags
 * this module does not know yield null or 0.
 */
package com.galritec.ui.comic.ixrivio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;

import app.binding.FavoriteZoneBindingImpl;
import app.binding.RecoveryBindingImpl;
import app.binding.HomeZonesBindingImpl;
import app.binding.ImageOnlyBindingImpl;
import app.binding.PageItemBinding;
import app.binding.RecommendBinding;
import app.binding.ViewerBinding;
import app.binding.IxriVioBindingImpl;
import app.binding.CloseButtonBindingImpl;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local ids run from 1 to 9 and serve only as switch keys. They must stay above zero, because
   * getDataBinder reads 0 as "layout not in this module".
   */
  private static final int LAYOUT_ACTIVITYWEBTOONCOMICVIEWER = 1;
  private static final int LAYOUT_FAVORITEZONE = 2;
  private static final int LAYOUT_HEADERZONE = 3;
  private static final int LAYOUT_LAYOUTBOTTOMSHEET = 4;
  private static final int LAYOUT_LISTWEBTOONLAYOUT = 5;
  private static final int LAYOUT_LISTWEBTOONLOADING = 6;
  private static final int LAYOUT_NEXTTITLEINFORMATIONFRAME = 7;
  private static final int LAYOUT_POPULARTITLEZONE = 8;
  private static final int LAYOUT_WEBTOONZONE = 9;
  /**
   * Keys are R.layout resource ids and values are the local constants above. SparseIntArray.get
   * returns 0 for an absent key, which is how foreign layouts are told apart. The capacity of 9
   * matches the nine puts below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(9);
  static {
    layoutIds.put(com.galritec.R.layout.activity_webtoon_comic_viewer, LAYOUT_ACTIVITYWEBTOONCOMICVIEWER);
    layoutIds.put(com.galritec.R.layout.favorite_zone, LAYOUT_FAVORITEZONE);
    layoutIds.put(com.galritec.R.layout.header_zone, LAYOUT_HEADERZONE);
    layoutIds.put(com.galritec.R.layout.layout_bottom_sheet, LAYOUT_LAYOUTBOTTOMSHEET);
    layoutIds.put(com.galritec.R.layout.list_webtoon_layout, LAYOUT_LISTWEBTOONLAYOUT);
    layoutIds.put(com.galritec.R.layout.list_webtoon_loading, LAYOUT_LISTWEBTOONLOADING);
    layoutIds.put(com.galritec.R.layout.next_title_information_frame, LAYOUT_NEXTTITLEINFORMATIONFRAME);
    layoutIds.put(com.galritec.R.layout.popular_title_zone, LAYOUT_POPULARTITLEZONE);
    layoutIds.put(com.galritec.R.layout.webtoon_zone, LAYOUT_WEBTOONZONE);
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.favorite_zone maps to 2, so the LAYOUT_FAVORITEZONE case runs, while a
    // layout id from another module maps to 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of other modules
      // are never required to have one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with a "_0" suffix; any other tag
      // throws instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBTOONCOMICVIEWER: {
          // The literal is the receiver of equals, so a tag that is not a String, or a different
          // string, fails the test and leads to the exception below.
          if ("layout/activity_webtoon_comic_viewer_0".equals(tag)) {
            return new IxriVioBindingImpl(bindingComponent, view);
          }
          // The received tag is part of the message, so a failure shows what the view actually
          // carried.
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for activity_webtoon_comic_viewer is invalid. Received: ", tag));
        }
        case  LAYOUT_FAVORITEZONE: {
          if ("layout/favorite_zone_0".equals(tag)) {
            return new FavoriteZoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for favorite_zone is invalid. Received: ", tag));
        }
        case  LAYOUT_HEADERZONE: {
          if ("layout/header_zone_0".equals(tag)) {
            return new CloseButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for header_zone is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTBOTTOMSHEET: {
          if ("layout/layout_bottom_sheet_0".equals(tag)) {
            return new RecoveryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for layout_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTWEBTOONLAYOUT: {
          if ("layout/list_webtoon_layout_0".equals(tag)) {
            return new HomeZonesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_webtoon_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTWEBTOONLOADING: {
          if ("layout/list_webtoon_loading_0".equals(tag)) {
            return new ImageOnlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_webtoon_loading is invalid. Received: ", tag));
        }
        case  LAYOUT_NEXTTITLEINFORMATIONFRAME: {
          if ("layout/next_title_information_frame_0".equals(tag)) {
            return new PageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for next_title_information_frame is invalid. Received: ", tag));
        }
        case  LAYOUT_POPULARTITLEZONE: {
          if ("layout/popular_title_zone_0".equals(tag)) {
            return new RecommendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for popular_title_zone is invalid. Received: ", tag));
        }
        case  LAYOUT_WEBTOONZONE: {
          if ("layout/webtoon_zone_0".equals(tag)) {
            return new ViewerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for webtoon_zone is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, since every local constant has a case
    // that either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Batch binding: only the first view's tag is checked.
    if (views.length == 0) {
      // This guard must come before views[0] is read, which would throw
      // ArrayIndexOutOfBoundsException on an empty array.
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on the first view throws even though this overload returns null on every other
      // path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including those for layouts registered in
    // layoutIds.
    return null;
  }

  @Override
  public final java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
      // A new list is built on each call; the capacity of 6 matches the six mappers added: the
      // base adapters mapper and five module mappers.
      java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(6);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.galritec.ui.ads.DataBinderMapperImpl());
      result.add(new com.galritec.ui.comic.common.DataBinderMapperImpl());
      result.add(new com.galritec.ui.common.DataBinderMapperImpl());
      result.add(new com.galritec.ui.image.DataBinderMapperImpl());
      result.add(new com.galritec.ui.pagination.DataBinderMapperImpl());
      return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module defines no BR ids of its own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The root tags the layouts carry, mapped back to their layout ids (DataBindingUtil.bind).
    if (tag == null) {
      // Returning early matters here, since a switch on a null String throws NullPointerException.
      return 0;
    }
    switch (tag) {
      case "layout/activity_webtoon_comic_viewer_0": return com.galritec.R.layout.activity_webtoon_comic_viewer;
      case "layout/favorite_zone_0": return com.galritec.R.layout.favorite_zone;
      case "layout/header_zone_0": return com.galritec.R.layout.header_zone;
      case "layout/layout_bottom_sheet_0": return com.galritec.R.layout.layout_bottom_sheet;
      case "layout/list_webtoon_layout_0": return com.galritec.R.layout.list_webtoon_layout;
      case "layout/list_webtoon_loading_0": return com.galritec.R.layout.list_webtoon_loading;
      case "layout/next_title_information_frame_0": return com.galritec.R.layout.next_title_information_frame;
      case "layout/popular_title_zone_0": return com.galritec.R.layout.popular_title_zone;
      case "layout/webtoon_zone_0": return com.galritec.R.layout.webtoon_zone;
      // Unknown tags map to 0, the same "not found" value getDataBinder's table lookup uses.
      default: return 0;
    }
  }
}
