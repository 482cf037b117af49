/*
 * Resolves four coin-purchase layouts, two fragment layouts and two list-item layouts, into their
 * binding classes and maps each layout's root tag back to its resource id. A static block fills
 * layoutIds once, translating resource ids into the local constants 1 to 4. getDataBinder switches
 * on those constants after confirming that the root view carries a tag. getLayoutId performs the
 * reverse lookup from tag string to resource id, and the dependencies returned are the
 * base-adapter, ui.common and ui.pagination mappers.
 */
package com.galritec.ui.coin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.CoinPurchaseBinding;
import app.databinding2.ItemInfoBinding;
import app.databinding2.PurchaseHistoriesBinding;
import app.databinding2.UnitButtonBinding;

import app.descriptors.ConstantNames;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 equals the number of dependency mappers. (account branch: the webview module
    // mapper joins when my page's module comes in.)
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.pagination.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.list_item_purchase_history maps to 3, so a view tagged
    // layout/list_item_purchase_history_0 yields an ItemInfoBinding; an id missing from layoutIds
    // reads as 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on a registered layout id is treated as a hard error, not as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPURCHASECOIN: {
          // Each case accepts only its own _0 tag; a mismatched tag with a known layout id throws
          // instead of falling back to null.
          if ("layout/fragment_purchase_coin_0".equals(tag)) {
            return new CoinPurchaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_purchase_coin is invalid. Received: ",  tag));
        }
        case  LAYOUT_FRAGMENTPURCHASECOINHISTORIES: {
          if ("layout/fragment_purchase_coin_histories_0".equals(tag)) {
            return new PurchaseHistoriesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for fragment_purchase_coin_histories is invalid. Received: ",  tag));
        }
        case  LAYOUT_LISTITEMPURCHASEHISTORY: {
          if ("layout/list_item_purchase_history_0".equals(tag)) {
            return new ItemInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_purchase_history is invalid. Received: ",  tag));
        }
        case  LAYOUT_LISTITEMPURCHASEABLECOIN: {
          if ("layout/list_item_purchaseable_coin_0".equals(tag)) {
            return new UnitButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(ConstantNames.concatWithObject("The tag for list_item_purchaseable_coin is invalid. Received: ",  tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checking the length first keeps views[0] from throwing on an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // The multi-view overload has no cases, so even a tagged view of a registered layout returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }


  /**
   * Sized for the four entries the static block puts in.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  private static final int LAYOUT_FRAGMENTPURCHASECOIN = 1;

  private static final int LAYOUT_FRAGMENTPURCHASECOINHISTORIES = 2;

  private static final int LAYOUT_LISTITEMPURCHASEHISTORY = 3;

  private static final int LAYOUT_LISTITEMPURCHASEABLECOIN = 4;

  static {
    layoutIds.put(R.layout.fragment_purchase_coin, LAYOUT_FRAGMENTPURCHASECOIN);
    layoutIds.put(R.layout.fragment_purchase_coin_histories, LAYOUT_FRAGMENTPURCHASECOINHISTORIES);
    layoutIds.put(R.layout.list_item_purchase_history, LAYOUT_LISTITEMPURCHASEHISTORY);
    layoutIds.put(R.layout.list_item_purchaseable_coin, LAYOUT_LISTITEMPURCHASEABLECOIN);
  }

  @Override
  public int getLayoutId(String tag) {
    // This check is required because switching on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    // The case order differs from the table above, which does not matter because each tag string
    // is distinct.
    switch (tag) {
      case "layout/fragment_purchase_coin_0": return R.layout.fragment_purchase_coin;
      case "layout/list_item_purchaseable_coin_0": return R.layout.list_item_purchaseable_coin;
      case "layout/fragment_purchase_coin_histories_0": return R.layout.fragment_purchase_coin_histories;
      case "layout/list_item_purchase_history_0": return R.layout.list_item_purchase_history;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
