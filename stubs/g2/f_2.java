// Stand-in for androidx.databinding.ViewDataBinding under another name the bindings extend (one
// chain of names, so a binding of any of them passes where another is expected).
package g2;

import android.view.View;

public abstract class f_2 extends binder.BindingBase {
    protected f_2(int localFieldCount, View root, g2.b_2 component) {
        super(localFieldCount, root, component);
    }

    protected f_2(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
