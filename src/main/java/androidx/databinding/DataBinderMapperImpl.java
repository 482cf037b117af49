package androidx.databinding;

/**
 * The app's merged data-binding mapper, the class DataBindingUtil looks up (what the data-binding
 * compiler would generate): it hands on to the app's module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galritec.ui.splash.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.comic.bookshelf.favorite.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.comic.bookshelf.purchased.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.comic.bookshelf.read.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.coin.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.comic.viewer.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.ads.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.comic.detail.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.comic.common.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.tutorial.DataBinderMapperImpl());
    // --- mypage ---
    addMapper(new com.galritec.ui.webview.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.notification.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.mypage.common.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.mypage.setting.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.mypage.usercode.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.mypage.top.DataBinderMapperImpl());
    // --- home ---
    addMapper(new com.galritec.ui.comic.top.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.ranking.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.mypage.help.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.mypage.announce.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.mypage.profile.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.welcome.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.search.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.comic.tags.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.comic.feature.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.adlist.DataBinderMapperImpl());
    // --- webtoon ---
    addMapper(new com.galritec.ui.comic.ixrivio.DataBinderMapperImpl());
  }
}
