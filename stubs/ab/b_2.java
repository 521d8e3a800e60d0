// Stand-in for the data-binding adapters library under another name (not served).
package ab;

public final class b_2 {
    private b_2() {
    }

    public static void Q(android.widget.TextView view, CharSequence text) {
        adapters.BindingAdapters.setText(view, text);
    }
}
