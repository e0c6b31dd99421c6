package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges in the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ke.co.cubemessenger.DataBinderMapperImpl());
  }
}
