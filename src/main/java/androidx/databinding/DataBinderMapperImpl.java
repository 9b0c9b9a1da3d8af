package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by this name: it merges the app's own mapper
 * (and, through collectDependencies, the mappers of the libraries).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.aldatix.DataBinderMapperImpl());
    }
}
