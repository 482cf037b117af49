/*
 * Links the fragment_comic_feature layout to its generated data binding class, and names the
 * mappers of other modules whose layouts must also be resolvable. getDataBinder turns a resource
 * layout id into a module-local number through layoutIds, requires a tag on the root view, and
 * builds the binding only when that tag is the exact expected string. getLayoutId does the reverse
 * lookup from a tag to the resource id.
 */
package com.galritec.ui.comic.feature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import app.descriptors.ConstantNames;
import featurebinding.ComicFeatureFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTCOMICFEATURE = 1;

  /**
   * Keys are resource layout ids and values are local numbers starting at 1; SparseIntArray.get
   * returns 0 for an absent key, so 0 means the layout does not belong to this module.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_comic_feature, LAYOUT_FRAGMENTCOMICFEATURE);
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
    // For a layout id owned by another module this yields 0, the check below fails, and the method
    // returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag is the only proof that the view came from the expected layout, so the binding
      // is not built without one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOMICFEATURE: {
          // Only the exact tag string is accepted; a tagged view with any other value throws
          // instead of returning null.
          if ("layout/fragment_comic_feature_0".equals(tag)) {
            return new ComicFeatureFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_comic_feature is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root binding is produced here: an empty array gives null, and a registered layout
    // only has its first view's tag checked before null is returned.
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
    // A null or unknown tag gives 0, the same not-found value that layoutIds uses.
    if (tag == null) {
      return 0;
    }
    if ("layout/fragment_comic_feature_0".equals(tag)) {
      return R.layout.fragment_comic_feature;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR id names are resolved by this mapper.
    return null;
  }
}
