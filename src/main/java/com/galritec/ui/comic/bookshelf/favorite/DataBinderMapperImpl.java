/*
 * Maps the favorite-comics fragment layout and its list-item layout to their bindings, ListBinding
 * and BookshelfItemBinding, and maps their root tags back to resource ids. The static layoutIds
 * table, filled when the class loads, converts a resource id into local constant 1 or 2 for the
 * switch in getDataBinder. That switch insists the root view is tagged with the matching _0
 * string. Only the base-adapter and ui.common mappers are returned as dependencies.
 */
package com.galritec.ui.comic.bookshelf.favorite;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

import app.descriptors.ConstantNames;

import app.binding.list.BookshelfItemBinding;
import app.binding.list.ListBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The comic.common, image and pagination module mappers join this list as their modules come
    // into the build.
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For R.layout.list_item_favorite_comic the table yields 2, selecting the BookshelfItemBinding
    // case; an unknown id yields 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFAVORITECOMICS: {
          if ("layout/fragment_favorite_comics_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_favorite_comics is invalid. Received: ",  tag));
        }
        case  LAYOUT_LISTITEMFAVORITECOMIC: {
          if ("layout/list_item_favorite_comic_0".equals(tag)) {
            return new BookshelfItemBinding(bindingComponent, view);
          }
          // Reaching here means the layout id matched but the tag did not, and this is reported by
          // an exception instead of a null result.
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_favorite_comic is invalid. Received: ",  tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Only the single-view path builds bindings; this one validates the first tag and returns null
    // either way.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }


  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  /**
   * Numbered from 1 so that neither constant collides with the 0 that SparseIntArray returns for
   * absent keys.
   */
  private static final int LAYOUT_FRAGMENTFAVORITECOMICS = 1;

  private static final int LAYOUT_LISTITEMFAVORITECOMIC = 2;

  static {
    layoutIds.put(R.layout.fragment_favorite_comics, LAYOUT_FRAGMENTFAVORITECOMICS);
    layoutIds.put(R.layout.list_item_favorite_comic, LAYOUT_LISTITEMFAVORITECOMIC);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module defines no BR ids of its own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same answer as a tag that matches neither layout.
    if (tag == null) {
      return 0;
    }
    // The root tags the two layouts carry, mapped back to their layout ids.
    if ("layout/fragment_favorite_comics_0".equals(tag)) {
      return R.layout.fragment_favorite_comics;
    }
    if ("layout/list_item_favorite_comic_0".equals(tag)) {
      return R.layout.list_item_favorite_comic;
    }
    return 0;
  }
}
