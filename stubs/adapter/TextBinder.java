// Stand-in for the data-binding adapters library under another name (not served).
package adapter;

public final class TextBinder {
    private TextBinder() {
    }

    public static void setText(android.widget.TextView view, CharSequence text) {
        adapters.BindingAdapters.setText(view, text);
    }
}
