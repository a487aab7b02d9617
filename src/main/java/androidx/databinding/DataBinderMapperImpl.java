package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the app's mapper, which brings in the
 * mappers it depends on (the app's libraries and the binding libraries).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new elrilin.tripgo.databinding.DataBinderMapperImpl());
    addMapper(new com.ixtevik.android.tripplanner.AppDataBinderMapper());
  }
}
