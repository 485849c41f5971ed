package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name (the Android Gradle plugin would generate it):
 * the app's mapper, which brings the mappers of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.braberen.xls.DataBinderMapperImpl());
  }
}
