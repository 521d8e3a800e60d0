// Stand-in for androidx.viewbinding.ViewBindings.findChildViewById under another name.
package lookup;

import android.view.View;

public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Id comes first, unlike ViewBindings.
     */
    public static <T extends View> T findById(int id, View root) {
        return views.ViewLookup.findChildViewById(id, root);
    }
}
