// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding
// compiler generates: merges the app's mapper com.evmevik.safeclient.DataBinderMapperImpl (and
// through it the libraries' mappers). The app's mapper is added by name, so that this file
// compiles while that mapper is still out of the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.evmevik.safeclient");
    }
}
