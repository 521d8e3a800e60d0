// Stand-in for androidx.databinding.DataBindingComponent under the name some bindings import.
package bindingbase;

public interface BindingComponent extends g2.b_2 {
}
