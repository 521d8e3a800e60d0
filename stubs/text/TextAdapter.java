// Stand-in for the data-binding adapters library under another name (not served).
package text;

public final class TextAdapter {
    private TextAdapter() {
    }

    public static void setText(android.widget.TextView view, CharSequence text) {
        adapters.BindingAdapters.setText(view, text);
    }
}
