// Stand-in for androidx.databinding.DataBinderMapper under the name some mappers extend.
package databinding;

public abstract class BinderMapper extends g2.DataBinderMapper {
}
