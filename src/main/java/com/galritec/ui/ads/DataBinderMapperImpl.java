/*
 * Builds the data binding objects for two native-ad layouts and maps their root tags back to
 * layout ids. The static layoutIds table, filled once when the class loads, turns a resource
 * layout id into a local constant. getDataBinder switches on that constant and checks the root
 * view's tag before constructing the binding, while getLayoutId runs the reverse direction, from
 * tag to resource id. The dependencies returned are the base-adapter and ui.common mappers.
 */
package com.galritec.ui.ads;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

import nativead.binding.NativeAdBinding;
import nativead.binding.NativeAdVariantBinding;

import app.descriptors.ConstantNames;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unregistered ids read back as 0 and fall through to null;
    // R.layout.layout_viewer_ad_page_native_ad reads 2 and selects NativeAdVariantBinding.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTLASTPAGENATIVEAD: {
          // Only the exact tag ending in _0 is accepted; any other tag, such as one ending in _1,
          // raises IllegalArgumentException instead of returning null.
          if ("layout/layout_last_page_native_ad_0".equals(tag)) {
            return new NativeAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for layout_last_page_native_ad is invalid. Received: ",  tag));
        }
        case  LAYOUT_LAYOUTVIEWERADPAGENATIVEAD: {
          if ("layout/layout_viewer_ad_page_native_ad_0".equals(tag)) {
            return new NativeAdVariantBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for layout_viewer_ad_page_native_ad is invalid. Received: ",  tag));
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
    // This overload never constructs a binding: it only rejects an untagged first view and then
    // returns null.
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
   * Local constants start at 1 because 0 is what SparseIntArray.get returns for a missing key, so
   * the > 0 test tells registered layouts apart.
   */
  private static final int LAYOUT_LAYOUTLASTPAGENATIVEAD = 1;

  private static final int LAYOUT_LAYOUTVIEWERADPAGENATIVEAD = 2;

  static {
    layoutIds.put(R.layout.layout_last_page_native_ad, LAYOUT_LAYOUTLASTPAGENATIVEAD);
    layoutIds.put(R.layout.layout_viewer_ad_page_native_ad, LAYOUT_LAYOUTVIEWERADPAGENATIVEAD);
  }


  @Override
  public String convertBrIdToString(int localId) {
    // This module defines no BR ids of its own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Calling equals on the literal makes a null tag harmless here; it matches nothing and yields
    // 0.
    if ("layout/layout_last_page_native_ad_0".equals(tag)) {
      return R.layout.layout_last_page_native_ad;
    }
    if ("layout/layout_viewer_ad_page_native_ad_0".equals(tag)) {
      return R.layout.layout_viewer_ad_page_native_ad;
    }
    return 0;
  }
}
