package androidx.databinding;

/**
 * The data-binding annotation processor normally generates this class in the app module;
 * DataBindingUtil instantiates it by this exact name. Without the processor it is written by hand.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new vn.briveren.digo.citizens.DataBinderMapperImpl());
    }
}
