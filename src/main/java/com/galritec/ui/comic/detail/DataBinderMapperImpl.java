/*
 * Binds the fourteen layouts of the comic detail area to their generated bindings, from the detail
 * and episode fragments and their help and info dialogs to the header, list and recommendation
 * rows. A layout id is first turned into a local index from 1 to 14 through layoutIds.
 * getDataBinder switches on that index and builds the binding only if the root view's tag equals
 * that layout's expected string, throwing otherwise. getLayoutId reverses the mapping for all
 * fourteen tags. collectDependencies hands the library the further mappers to consult, including
 * the comic common mapper.
 */
package com.galritec.ui.comic.detail;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.descriptors.ConstantNames;

import app.databinding.ContentsAreaLayoutBinding;
import app.databinding.DetailInfoTagRowBinding;
import app.databinding.DetailTopTagRowBinding;
import app.databinding.FooterAreaLayoutBinding;
import app.databinding.VolumeDetailBinding;
import app.databinding.EpisodeListBindingImpl;
import app.databinding.PopupListBindingImpl;
import app.databinding.VolumeInfoBindingImpl;
import app.databinding.PageBindingImpl;
import app.databinding.VolumeItemBindingImpl;
import app.databinding.VolumeTitleItemBinding;
import app.databinding.VolumeItemBinding2;
import app.databinding.RecommendItemBinding;
import app.databinding.RecommendAreaLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Layout resource id -> local layout index
  public static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    // Indexes run from 1 to 14 without gaps, in the same order as the switch cases and the
    // getLayoutId checks; if a value here changes without its case label, the layout lands in
    // another case and fails that case's tag check.
    layoutIds.put(com.galritec.R.layout.contents_area_layout, 1);
    layoutIds.put(com.galritec.R.layout.detail_info_tag_row, 2);
    layoutIds.put(com.galritec.R.layout.detail_top_tag_row, 3);
    layoutIds.put(com.galritec.R.layout.footer_area_layout, 4);
    layoutIds.put(com.galritec.R.layout.fragment_comic_detail, 5);
    layoutIds.put(com.galritec.R.layout.fragment_comic_episodes, 6);
    layoutIds.put(com.galritec.R.layout.fragment_help_dialog, 7);
    layoutIds.put(com.galritec.R.layout.fragment_info_dialog, 8);
    layoutIds.put(com.galritec.R.layout.item_dialog_page_layout, 9);
    layoutIds.put(com.galritec.R.layout.item_header_type, 10);
    layoutIds.put(com.galritec.R.layout.item_list_layout, 11);
    layoutIds.put(com.galritec.R.layout.item_normal_type, 12);
    layoutIds.put(com.galritec.R.layout.item_recommend_list_layout, 13);
    layoutIds.put(com.galritec.R.layout.recommend_area_layout, 14);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Example: fragment_comic_episodes reads back 6, so a root tagged
    // "layout/fragment_comic_episodes_0" yields an EpisodeListBindingImpl, and the same root with
    // any other tag throws IllegalArgumentException.
    int localizedLayoutId = layoutIds.get(layoutId);
    // layoutIds.get gives 0 for an id never put, so this test is how the mapper declines layouts
    // it does not list, without touching the view's tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is rejected for every listed layout before the switch, so each per-layout
        // IllegalArgumentException below only ever sees a non-null tag.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/contents_area_layout_0".equals(tag)) {
            return new ContentsAreaLayoutBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for contents_area_layout is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/detail_info_tag_row_0".equals(tag)) {
            return new DetailInfoTagRowBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for detail_info_tag_row is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/detail_top_tag_row_0".equals(tag)) {
            return new DetailTopTagRowBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for detail_top_tag_row is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/footer_area_layout_0".equals(tag)) {
            return new FooterAreaLayoutBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for footer_area_layout is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/fragment_comic_detail_0".equals(tag)) {
            // Binding class names here do not follow the layout names, so the case label, not the
            // class name, ties each binding to its layout.
            return new VolumeDetailBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_comic_detail is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/fragment_comic_episodes_0".equals(tag)) {
            return new EpisodeListBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_comic_episodes is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/fragment_help_dialog_0".equals(tag)) {
            return new PopupListBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_help_dialog is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/fragment_info_dialog_0".equals(tag)) {
            return new VolumeInfoBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_info_dialog is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/item_dialog_page_layout_0".equals(tag)) {
            return new PageBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for item_dialog_page_layout is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/item_header_type_0".equals(tag)) {
            // item_header_type and item_normal_type get different classes, VolumeItemBindingImpl
            // here and VolumeItemBinding2 in case 12, so a header row and a normal row never share
            // a binding type.
            return new VolumeItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for item_header_type is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/item_list_layout_0".equals(tag)) {
            return new VolumeTitleItemBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for item_list_layout is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/item_normal_type_0".equals(tag)) {
            return new VolumeItemBinding2(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for item_normal_type is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/item_recommend_list_layout_0".equals(tag)) {
            return new RecommendItemBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for item_recommend_list_layout is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/recommend_area_layout_0".equals(tag)) {
            return new RecommendAreaLayoutBinding(mapper, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for recommend_area_layout is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is not in layoutIds, since every listed index from 1 to 14
    // has a case that either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // Returning on an empty array before the lookup means views[0] is never read out of range.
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
    // Apart from the tag check, this overload returns null for every layout, whether it is listed
    // or not.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same result as any tag not matched below.
    if (tag == null) {
      return 0;
    }
    // Checks run in table order and every tag is distinct, so order only sets the number of
    // comparisons: "layout/recommend_area_layout_0" matches on the fourteenth.
    if ("layout/contents_area_layout_0".equals(tag)) {
      return com.galritec.R.layout.contents_area_layout;
    }
    if ("layout/detail_info_tag_row_0".equals(tag)) {
      return com.galritec.R.layout.detail_info_tag_row;
    }
    if ("layout/detail_top_tag_row_0".equals(tag)) {
      return com.galritec.R.layout.detail_top_tag_row;
    }
    if ("layout/footer_area_layout_0".equals(tag)) {
      return com.galritec.R.layout.footer_area_layout;
    }
    if ("layout/fragment_comic_detail_0".equals(tag)) {
      return com.galritec.R.layout.fragment_comic_detail;
    }
    if ("layout/fragment_comic_episodes_0".equals(tag)) {
      return com.galritec.R.layout.fragment_comic_episodes;
    }
    if ("layout/fragment_help_dialog_0".equals(tag)) {
      return com.galritec.R.layout.fragment_help_dialog;
    }
    if ("layout/fragment_info_dialog_0".equals(tag)) {
      return com.galritec.R.layout.fragment_info_dialog;
    }
    if ("layout/item_dialog_page_layout_0".equals(tag)) {
      return com.galritec.R.layout.item_dialog_page_layout;
    }
    if ("layout/item_header_type_0".equals(tag)) {
      return com.galritec.R.layout.item_header_type;
    }
    if ("layout/item_list_layout_0".equals(tag)) {
      return com.galritec.R.layout.item_list_layout;
    }
    if ("layout/item_normal_type_0".equals(tag)) {
      return com.galritec.R.layout.item_normal_type;
    }
    if ("layout/item_recommend_list_layout_0".equals(tag)) {
      return com.galritec.R.layout.item_recommend_list_layout;
    }
    if ("layout/recommend_area_layout_0".equals(tag)) {
      return com.galritec.R.layout.recommend_area_layout;
    }
    // 0 is the same not-handled value that layoutIds.get gives for an absent key.
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // This mapper defines no BR ids, so every id maps to null.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list is rebuilt with new instances on each call and names the base-adapter, comic
    // common, common UI and tutorial mappers, in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // com.galritec.ui.ads joins the list when its module is built (the root mapper adds it meanwhile).
    // result.add(new com.galritec.ui.ads.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.common.DataBinderMapperImpl());
    // com.galritec.ui.comic.tags joins the list when its module is built (the root mapper adds it meanwhile).
    // result.add(new com.galritec.ui.comic.tags.DataBinderMapperImpl());
    // com.galritec.ui.comic.viewer joins the list when its module is built (the root mapper adds it meanwhile).
    // result.add(new com.galritec.ui.comic.viewer.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    // com.galritec.ui.image joins the list when its module is built (the root mapper adds it meanwhile).
    // result.add(new com.galritec.ui.image.DataBinderMapperImpl());
    result.add(new com.galritec.ui.tutorial.DataBinderMapperImpl());
    return result;
  }
}
