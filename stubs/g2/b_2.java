// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served).
package g2;

public interface b_2 {
}
