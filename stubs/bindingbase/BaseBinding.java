// Stand-in for androidx.databinding.ViewDataBinding under another name the bindings extend (one
// chain of names, so a binding of any of them passes where another is expected).
package bindingbase;

import android.view.View;

public abstract class BaseBinding extends g2.f_2 {
    protected BaseBinding(int localFieldCount, View root, g2.b_2 component) {
        super(localFieldCount, root, component);
    }

    protected BaseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
