/*
 * Pairs six comic viewer layouts, namely the viewer activity, its ad, comic page, last page and
 * recommend fragments, and the ticket frame, with their data binding classes. getDataBinder maps a
 * resource id through layoutIds to a local number from 1 to 6, requires a tag on the root view,
 * and builds the binding only when the tag is the exact expected string. getLayoutId maps a tag
 * string straight back to its resource id, and collectDependencies lists the base adapters mapper
 * and the common UI module's mapper.
 */
package com.galritec.ui.comic.viewer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

import app.descriptors.ConstantNames;
import viewerbinding.ComicViewerAdFragmentBinding;
import databinding.TicketBinding;
import databinding.viewer.ZenteTixBindingImpl;
import viewerbinding.ComicViewerRecommendFragmentBinding;
import databinding.viewer.EpisodeFooterBinding;
import databinding.viewer.ViewerPageBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers 1 to 6 must stay positive and unique, because 0 is the value layoutIds returns
   * for layouts this module does not own.
   */
  private static final int LAYOUT_ACTIVITYCOMICVIEWER = 1;

  private static final int LAYOUT_FRAGMENTCOMICVIEWERAD = 2;

  private static final int LAYOUT_FRAGMENTCOMICVIEWERCOMICPAGE = 3;

  private static final int LAYOUT_FRAGMENTCOMICVIEWERLASTPAGE = 4;

  private static final int LAYOUT_FRAGMENTCOMICVIEWERRECOMMEND = 5;

  private static final int LAYOUT_VIEWERTICKETFRAME = 6;

  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    // Each put links a resource layout id to the local number the switch in getDataBinder expects;
    // adding a layout means adding an entry here, a case there, and a tag in getLayoutId.
    layoutIds.put(R.layout.activity_comic_viewer, LAYOUT_ACTIVITYCOMICVIEWER);
    layoutIds.put(R.layout.fragment_comic_viewer_ad, LAYOUT_FRAGMENTCOMICVIEWERAD);
    layoutIds.put(R.layout.fragment_comic_viewer_comic_page, LAYOUT_FRAGMENTCOMICVIEWERCOMICPAGE);
    layoutIds.put(R.layout.fragment_comic_viewer_last_page, LAYOUT_FRAGMENTCOMICVIEWERLASTPAGE);
    layoutIds.put(R.layout.fragment_comic_viewer_recommend, LAYOUT_FRAGMENTCOMICVIEWERRECOMMEND);
    layoutIds.put(R.layout.viewer_ticket_frame, LAYOUT_VIEWERTICKETFRAME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 only sizes the list; two mappers are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The ads, comic.common, image and pagination mappers join as their areas are built.
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.viewer_ticket_frame gives 6 and leads to TicketBinding; an
    // unregistered id gives 0 and null is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so untagged views from other
      // modules are not rejected by this mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns its binding or throws with the received tag in the message, so
      // inside the switch a known layout never yields null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMICVIEWER: {
          if ("layout/activity_comic_viewer_0".equals(tag)) {
            return new ZenteTixBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for activity_comic_viewer is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOMICVIEWERAD: {
          if ("layout/fragment_comic_viewer_ad_0".equals(tag)) {
            return new ComicViewerAdFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_comic_viewer_ad is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOMICVIEWERCOMICPAGE: {
          if ("layout/fragment_comic_viewer_comic_page_0".equals(tag)) {
            return new ViewerPageBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_comic_viewer_comic_page is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOMICVIEWERLASTPAGE: {
          if ("layout/fragment_comic_viewer_last_page_0".equals(tag)) {
            return new EpisodeFooterBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_comic_viewer_last_page is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOMICVIEWERRECOMMEND: {
          if ("layout/fragment_comic_viewer_recommend_0".equals(tag)) {
            return new ComicViewerRecommendFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_comic_viewer_recommend is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWERTICKETFRAME: {
          if ("layout/viewer_ticket_frame_0".equals(tag)) {
            return new TicketBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for viewer_ticket_frame is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array gives null without touching views[0].
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a registered layout the first view must be tagged, but the method still returns null; no
    // binding is built from view arrays here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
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
      return 0;
    }
    // A string switch compares by equals, so each case must match the layout tag exactly,
    // including the _0 suffix; switching on a null string would throw NullPointerException, which
    // the check above prevents.
    switch (tag) {
      case "layout/activity_comic_viewer_0": return R.layout.activity_comic_viewer;
      case "layout/fragment_comic_viewer_ad_0": return R.layout.fragment_comic_viewer_ad;
      case "layout/fragment_comic_viewer_comic_page_0": return R.layout.fragment_comic_viewer_comic_page;
      case "layout/fragment_comic_viewer_last_page_0": return R.layout.fragment_comic_viewer_last_page;
      case "layout/fragment_comic_viewer_recommend_0": return R.layout.fragment_comic_viewer_recommend;
      case "layout/viewer_ticket_frame_0": return R.layout.viewer_ticket_frame;
      // Any other tag, including one from another module's layout, gives 0.
      default: return 0;
    }
  }
}
