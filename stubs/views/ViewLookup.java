// Stand-in for androidx.viewbinding.ViewBindings.findChildViewById (view-binding runtime not
// served), with the id first as the bindings call it.
package views;

import android.view.View;

public final class ViewLookup {
    private ViewLookup() {
    }

    /** The first view with this id among the children of root (not root itself), or null. */
    public static <T extends View> T findChildViewById(int id, View root) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }
}
