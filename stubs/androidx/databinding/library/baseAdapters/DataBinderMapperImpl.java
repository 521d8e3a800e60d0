// Stand-in for the data-binding library's own mapper (adapters' layouts: none are used).
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends binder.MapperBase {
}
