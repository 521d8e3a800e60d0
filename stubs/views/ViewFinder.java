// Stand-in for androidx.viewbinding.ViewBindings.findChildViewById under another name.
package views;

import android.view.View;

public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Takes the id first, unlike androidx ViewBindings.findChildViewById, which takes the root
     * view first.
     */
    public static <T extends View> T findChild(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }

    public static <T extends View> T find(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }
}
