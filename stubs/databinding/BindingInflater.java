// Stand-in for androidx.databinding.DataBindingUtil under the name one fragment calls.
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

public final class BindingInflater {
    private BindingInflater() {
    }

    public static g2.ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
