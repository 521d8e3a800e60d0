/*
 * Base binding for a layout whose only bound view is a RecyclerView, stored once in the final
 * listView field.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;

public abstract class RecyclerBaseBinding extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    @SuppressWarnings("unused")
    public final RecyclerView listView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public RecyclerBaseBinding(BindingComponent _bindingComponent, View _root, RecyclerView list) {
        super(0, _root, _bindingComponent);
        this.listView = list;
    }

}
