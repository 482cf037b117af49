/*
 * Binds the read-confirmation bottom sheet and a set of shared comic list items to their generated
 * bindings. layoutIds gives each handled layout a local index. getDataBinder switches on that
 * index and builds the binding only when the root view's tag matches the layout's expected string.
 * getLayoutId maps a subset of those tags back to layout ids. The local indexes are not
 * contiguous: the table and switch skip 3, 4, 6 and 10, so no layout id reads back as those
 * values. collectDependencies supplies the base-adapter mapper and the common UI mapper.
 */
package com.galritec.ui.comic.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.BottomSheetConfirmationToReadBinding;
import databinding.ListItemComicBookshelfBinding;
//import databinding.ListItemComicImageBinding;
//import databinding.ListItemComicWithTagsBinding;
import databinding.CoverTitleBinding;
//import databinding.ListItemViewerRecommendComicImageBinding;
import databinding.WatchCmStatusBinding;
import databinding.TextViewBinding;
import databinding.ImageTextFlowBinding;
//import databinding.TicketBinding;

import app.descriptors.ConstantNames;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Layout resource id -> local layout index
  // The commented layouts join with their screens' areas (bookshelf, viewer, search); the ads and
  // image mappers join when built.
  public static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    // Each index here must match a case label in getDataBinder; a layout put in the table without
    // a matching case falls out of the switch and gets null.
    layoutIds.put(com.galritec.R.layout.bottom_sheet_confirmation_to_read, 1);
    layoutIds.put(com.galritec.R.layout.list_item_comic_bookshelf, 2);
//    layoutIds.put(com.galritec.R.layout.list_item_comic_image, 3);
//    layoutIds.put(com.galritec.R.layout.list_item_comic_with_tags, 4);
    layoutIds.put(com.galritec.R.layout.list_item_read_type, 5);
//    layoutIds.put(com.galritec.R.layout.list_item_viewer_recommend_comic_image, 6);
    layoutIds.put(com.galritec.R.layout.list_item_watch_cm, 7);
    layoutIds.put(com.galritec.R.layout.list_popular_tag_text_view, 8);
    layoutIds.put(com.galritec.R.layout.list_popular_titles, 9);
//    layoutIds.put(com.galritec.R.layout.viewer_ticket_frame, 10);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Example: list_item_read_type reads back 5, its root tag must equal
    // "layout/list_item_read_type_0", and a CoverTitleBinding is returned; a layout id never put
    // in the table reads back 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root with no tag fails here with a RuntimeException before the switch, so the
        // per-layout IllegalArgumentException below only ever sees a non-null tag.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/bottom_sheet_confirmation_to_read_0".equals(tag)) {
            return new BottomSheetConfirmationToReadBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for bottom_sheet_confirmation_to_read is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/list_item_comic_bookshelf_0".equals(tag)) {
            return new ListItemComicBookshelfBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_comic_bookshelf is invalid. Received: ", tag));
        }
//        case  3: {
//          if ("layout/list_item_comic_image_0".equals(tag)) {
//            return new ListItemComicImageBinding(mapper, view);
//          }
//          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_comic_image is invalid. Received: ", tag));
//        }
//        case  4: {
//          if ("layout/list_item_comic_with_tags_0".equals(tag)) {
//            return new ListItemComicWithTagsBinding(mapper, view);
//          }
//          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_comic_with_tags is invalid. Received: ", tag));
//        }
        case  5: {
          if ("layout/list_item_read_type_0".equals(tag)) {
            // The binding class name does not follow the layout name here, so the case label, not
            // the class name, ties this binding to list_item_read_type.
            return new CoverTitleBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_read_type is invalid. Received: ", tag));
        }
//        case  6: {
//          if ("layout/list_item_viewer_recommend_comic_image_0".equals(tag)) {
//            return new ListItemViewerRecommendComicImageBinding(mapper, view);
//          }
//          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_viewer_recommend_comic_image is invalid. Received: ", tag));
//        }
        case  7: {
          if ("layout/list_item_watch_cm_0".equals(tag)) {
            return new WatchCmStatusBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_watch_cm is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/list_popular_tag_text_view_0".equals(tag)) {
            return new TextViewBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_popular_tag_text_view is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/list_popular_titles_0".equals(tag)) {
            // list_popular_titles likewise binds through a class, ImageTextFlowBinding, whose name
            // differs from the layout's.
            return new ImageTextFlowBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_popular_titles is invalid. Received: ", tag));
        }
//        case  10: {
//          if ("layout/viewer_ticket_frame_0".equals(tag)) {
//            return new TicketBinding(mapper, view);
//          }
//          // Each message includes the tag actually found on the view, so a mismatch shows what was
//          // received.
//          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for viewer_ticket_frame is invalid. Received: ", tag));
//        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // An empty array gives null before any lookup, which keeps views[0] from being read out of
    // range.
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
    // Only the first root's tag is checked; a listed layout with a tagged first root still ends in
    // null, since this overload builds no multi-root binding.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Recognises only the tags of the layouts at indexes 1, 2, 5 and 7; any other tag, null
    // included, gives 0.
    if (tag == null) {
      return 0;
    }
    if ("layout/bottom_sheet_confirmation_to_read_0".equals(tag)) {
      return com.galritec.R.layout.bottom_sheet_confirmation_to_read;
    }
    if ("layout/list_item_comic_bookshelf_0".equals(tag)) {
      return com.galritec.R.layout.list_item_comic_bookshelf;
    }
    if ("layout/list_item_read_type_0".equals(tag)) {
      return com.galritec.R.layout.list_item_read_type;
    }
    if ("layout/list_item_watch_cm_0".equals(tag)) {
      return com.galritec.R.layout.list_item_watch_cm;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // This mapper defines no BR ids, so every id converts to null.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances; the list holds the base-adapter mapper and then
    // com.galritec.ui.common's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
//    result.add(new com.galritec.ui.ads.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
//    result.add(new com.galritec.ui.image.DataBinderMapperImpl());
    return result;
  }
}
