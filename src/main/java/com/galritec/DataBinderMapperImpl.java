/*
 * Gathers the library's base-adapter data binding mapper and one mapper per UI module package into
 * a single dependency list, so layout lookups are answered by those module mappers and not here.
 * collectDependencies builds a fresh list of new mapper instances on every call. The lookup
 * methods read the shared static layoutIds table, and SparseIntArray.get yields 0 for any key the
 * table lacks.
 */
package com.galritec;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Root mapper that only aggregates the per-module mappers. Its own layoutIds table is empty, so the
 * getDataBinder overloads here never build a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 30 matches the thirty mappers added below, with the base-adapter mapper first.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(30);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galritec.ui.ads.DataBinderMapperImpl());
    result.add(new com.galritec.ui.coin.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.bookshelf.favorite.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.bookshelf.purchased.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.bookshelf.read.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.detail.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.feature.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.tags.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.top.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.viewer.DataBinderMapperImpl());
    result.add(new com.galritec.ui.comic.ixrivio.DataBinderMapperImpl());
    result.add(new com.galritec.ui.common.DataBinderMapperImpl());
    result.add(new com.galritec.ui.image.DataBinderMapperImpl());
    result.add(new com.galritec.ui.mypage.announce.DataBinderMapperImpl());
    result.add(new com.galritec.ui.mypage.help.DataBinderMapperImpl());
    result.add(new com.galritec.ui.mypage.profile.DataBinderMapperImpl());
    result.add(new com.galritec.ui.mypage.setting.DataBinderMapperImpl());
    result.add(new com.galritec.ui.mypage.top.DataBinderMapperImpl());
    result.add(new com.galritec.ui.mypage.usercode.DataBinderMapperImpl());
    result.add(new com.galritec.ui.notification.DataBinderMapperImpl());
    result.add(new com.galritec.ui.pagination.DataBinderMapperImpl());
    result.add(new com.galritec.ui.ranking.DataBinderMapperImpl());
    result.add(new com.galritec.ui.search.DataBinderMapperImpl());
    result.add(new com.galritec.ui.splash.DataBinderMapperImpl());
    result.add(new com.galritec.ui.top.DataBinderMapperImpl());
    result.add(new com.galritec.ui.tutorial.DataBinderMapperImpl());
    result.add(new com.galritec.ui.webview.DataBinderMapperImpl());
    result.add(new com.galritec.ui.welcome.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The table is empty, so this is always 0: the tag check is skipped and the method falls
    // through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller this mapper holds no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array has no first view to inspect, so the method returns before views[0] could
    // throw ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; only the first view's tag would be checked.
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
    // No layout of its own; the module mappers answer.
    return 0;
  }

  /**
   * No BR id has a name here, so every id maps to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Capacity 0 and no static block to fill it. Layouts are resolved by the module mappers listed
   * in collectDependencies().
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

}
