// Stand-in for the data-binding adapters library under another name (not served).
package compound;

public final class CheckedAdapter {
    private CheckedAdapter() {
    }

    public static void setChecked(android.widget.CompoundButton view, boolean checked) {
        adapters.BindingAdapters.setChecked(view, checked);
    }
}
