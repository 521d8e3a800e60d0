// Stand-in for androidx.databinding.DataBinderMapper under the name some mappers extend.
package binder;

public abstract class MapperBase extends databinding.BinderMapper {
}
