/*
 * Connects the comic top screen's fragment layout and its four list item layouts to their data
 * binding classes, and lists the base adapters mapper together with five app modules' mappers for
 * layouts defined elsewhere. getDataBinder converts a resource id to a local number from 1 to 5
 * through layoutIds, requires a tag on the root view, and builds the binding only when that tag is
 * the string expected for that layout. getLayoutId answers the reverse question, from a tag to a
 * resource id.
 */
package com.galritec.ui.comic.top;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding3.ComicItemBindingImpl;
import app.databinding3.IxviLiaBindingImpl;
import app.databinding3.HeaderRecyclerBindingImpl;
import app.databinding3.ImageCardBindingImpl;
import app.databinding3.ImageViewBindingImpl;

import app.descriptors.ConstantNames;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 5 and must stay distinct and above 0, because layoutIds.get
   * returns 0 for unknown layouts and 0 is treated as not found.
   */
  private static final int LAYOUT_FRAGMENTCOMICTOP = 1;

  private static final int LAYOUT_LISTCAROUSELIMAGE = 2;

  private static final int LAYOUT_LISTCOMICFUTURE = 3;

  private static final int LAYOUT_LISTCOMICTITLE = 4;

  private static final int LAYOUT_LISTHISTORYIMAGE = 5;

  /**
   * The initial capacity of 5 matches the five entries put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.fragment_comic_top, LAYOUT_FRAGMENTCOMICTOP);
    layoutIds.put(R.layout.list_carousel_image, LAYOUT_LISTCAROUSELIMAGE);
    layoutIds.put(R.layout.list_comic_future, LAYOUT_LISTCOMICFUTURE);
    layoutIds.put(R.layout.list_comic_title, LAYOUT_LISTCOMICTITLE);
    layoutIds.put(R.layout.list_history_image, LAYOUT_LISTHISTORYIMAGE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 only sizes the list; six mappers are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Not built yet: result.add(new com.galritec.ui.ads.DataBinderMapperImpl());
    // Not built yet: result.add(new com.galritec.ui.comic.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.feature.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.image.DataBinderMapperImpl());
    result.add(new com.galritec.ui.pagination.DataBinderMapperImpl());
    result.add(new com.galritec.ui.search.DataBinderMapperImpl());
    // Not built yet: result.add(new com.galritec.ui.tutorial.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.list_comic_title maps to 4, so the LAYOUT_LISTCOMICTITLE case builds
    // ComicItemBindingImpl; an id not registered here gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class names do not follow the layout names, so each pairing has to be read
      // from its case; a case returns its binding or throws, and never yields null.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOMICTOP: {
          if ("layout/fragment_comic_top_0".equals(tag)) {
            return new IxviLiaBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_comic_top is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTCAROUSELIMAGE: {
          if ("layout/list_carousel_image_0".equals(tag)) {
            return new ImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_carousel_image is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTCOMICFUTURE: {
          if ("layout/list_comic_future_0".equals(tag)) {
            return new HeaderRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_comic_future is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTCOMICTITLE: {
          if ("layout/list_comic_title_0".equals(tag)) {
            return new ComicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_comic_title is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTHISTORYIMAGE: {
          if ("layout/list_history_image_0".equals(tag)) {
            return new ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_history_image is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] is never read out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // A registered layout still requires a tag on its first view, but no binding is created for
    // view arrays and null is returned either way.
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
    // Tags are compared one at a time; a null or unknown tag returns 0.
    if (tag == null) {
      return 0;
    }
    if ("layout/fragment_comic_top_0".equals(tag)) {
      return R.layout.fragment_comic_top;
    }
    if ("layout/list_carousel_image_0".equals(tag)) {
      return R.layout.list_carousel_image;
    }
    if ("layout/list_comic_future_0".equals(tag)) {
      return R.layout.list_comic_future;
    }
    if ("layout/list_comic_title_0".equals(tag)) {
      return R.layout.list_comic_title;
    }
    if ("layout/list_history_image_0".equals(tag)) {
      return R.layout.list_history_image;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are named by this mapper.
    return null;
  }
}
