/*
 * Registers the binding mappers once, at construction; MergedDataBinderMapper then asks each one
 * in turn for a layout's binding.
 */
package androidx.databinding;

/**
 * The app's merged data-binding mapper, the class DataBindingUtil looks up (what the data-binding
 * compiler would generate): it hands on to the app's root mapper, which lists the module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Added first, so it is asked before the two module mappers below.
    addMapper(new com.galritec.DataBinderMapperImpl());
    // Not reached from the root mapper's list or any dependency; kept so their layouts inflate.
    addMapper(new com.galritec.ui.mypage.common.DataBinderMapperImpl());
    addMapper(new com.galritec.ui.adlist.DataBinderMapperImpl());
  }
}
