// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding
// compiler generates: merges the app's mapper com.evmevik.safeclient.DataBinderMapperImpl (and
// through it the libraries' mappers).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evmevik.safeclient.DataBinderMapperImpl());
    }
}
