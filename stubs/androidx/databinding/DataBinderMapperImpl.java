// Stands for the root DataBinderMapperImpl that the data-binding compiler generates per app; DataBindingUtil loads it.
package androidx.databinding;

/**
 * The app's root mapper. It names the app module's mapper, which brings in every module mapper it
 * depends on; MergedDataBinderMapper loads a mapper added by name on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.ixlazo");
    }
}
