package androidx.databinding;

/**
 * Generated per app by the data-binding compiler: DataBindingUtil loads this class by name and
 * reaches the app's layouts through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.braritia.dvr.DataBinderMapperImpl());
    }
}
