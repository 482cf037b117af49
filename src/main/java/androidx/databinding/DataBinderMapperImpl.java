package androidx.databinding;

/**
 * The app's merged data-binding mapper, the class DataBindingUtil looks up (what the data-binding
 * compiler would generate): it hands on to the app's module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galritec.ui.splash.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.comic.bookshelf.favorite.DataBinderMapperImpl());
  }
}
