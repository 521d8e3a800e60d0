// Stand-in for androidx.databinding.ViewDataBinding.IncludedLayouts, and for the plain binding of
// an included layout, the two roles this name has in the bindings (data-binding runtime not served).
package pool;

import android.view.View;

public final class IncludedLayoutBinding implements androidx.viewbinding.ViewBinding {
    /** Per binding index of the including view: included layout names, their indexes and ids. */
    public final Object layouts;
    public final Object indexes;
    public final Object layoutIds;
    private final View root;

    public IncludedLayoutBinding(int bindingCount) {
        layouts = new String[bindingCount][];
        indexes = new int[bindingCount][];
        layoutIds = new int[bindingCount][];
        root = null;
    }

    private IncludedLayoutBinding(View root) {
        layouts = indexes = layoutIds = null;
        this.root = root;
    }

    public static IncludedLayoutBinding bind(View root) {
        if (root == null) throw new NullPointerException("rootView");
        return new IncludedLayoutBinding(root);
    }

    @Override
    public View getRoot() { return root; }

    /** {binding index, layout id} of the included layout with this name, or null. */
    public int[] find(String layoutName) {
        String[][] names = (String[][]) layouts;
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null) continue;
            for (int k = 0; k < names[i].length; k++) {
                if (names[i][k].equals(layoutName)) {
                    return new int[] { ((int[][]) indexes)[i][k], ((int[][]) layoutIds)[i][k] };
                }
            }
        }
        return null;
    }
}
