// Stand-in for androidx.databinding.ViewDataBinding under another name the bindings extend (one
// chain of names, so a binding of any of them passes where another is expected).
package bindingbase;

import android.view.View;

public abstract class DataBindingBase extends BaseBinding {
    protected DataBindingBase(int localFieldCount, View root, g2.b_2 component) {
        super(localFieldCount, root, component);
    }

    protected DataBindingBase(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
