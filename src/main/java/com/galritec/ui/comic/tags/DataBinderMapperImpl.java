/*
 * Resolves the comic tags fragment layout and the tag list row layout to their data binding
 * classes, and names the mappers of other modules for layouts it does not own. getDataBinder
 * translates a resource id through layoutIds to local number 1 or 2, checks the root view's tag,
 * then constructs the binding. getLayoutId maps a tag back to its resource id.
 */
package com.galritec.ui.comic.tags;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

import app.descriptors.ConstantNames;
import tagsbinding.ComicTagsFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTCOMICTAGS = 1;

  /**
   * Absent keys read as 0, so only the two layouts put below produce a positive local number.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // The fragment layout gets local number 1, and the row layout is registered with a literal 2,
    // which has to stay in step with case 2 in getDataBinder.
    layoutIds.put(R.layout.fragment_comic_tags, LAYOUT_FRAGMENTCOMICTAGS);
    // The tag list's rows (the comic.common mapper lists this layout once it is built).
    layoutIds.put(R.layout.list_item_comic_with_tags, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Not built yet: result.add(new com.galritec.ui.comic.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.image.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.list_item_comic_with_tags gives 2 and selects the row binding; a
    // layout outside this module gives 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case throws on a wrong tag rather than returning null, so a tagged view whose tag
      // does not match its layout fails here.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOMICTAGS: {
          if ("layout/fragment_comic_tags_0".equals(tag)) {
            return new ComicTagsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_comic_tags is invalid. Received: ", tag));
        }
        case 2: {
          if ("layout/list_item_comic_with_tags_0".equals(tag)) {
            // The row binding class is referenced by its full package name rather than imported.
            return new databinding.ListItemComicWithTagsBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_comic_with_tags is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // View arrays are never bound: the result is always null, yet a registered layout whose first
    // view has no tag still throws.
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
    // Null and unrecognised tags both give 0.
    if (tag == null) {
      return 0;
    }
    if ("layout/fragment_comic_tags_0".equals(tag)) {
      return R.layout.fragment_comic_tags;
    }
    if ("layout/list_item_comic_with_tags_0".equals(tag)) {
      return R.layout.list_item_comic_with_tags;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }
}
