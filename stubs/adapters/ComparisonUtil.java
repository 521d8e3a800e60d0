// Stand-in for the data-binding adapters library under another name (not served).
package adapters;

public final class ComparisonUtil {
    private ComparisonUtil() {
    }

    public static void setChecked(android.widget.CompoundButton view, boolean checked) {
        adapters.BindingAdapters.setChecked(view, checked);
    }
}
