// Stand-in for the data-binding adapters library (TextViewBindingAdapter.setText,
// CompoundButtonBindingAdapter.setChecked), which is not served.
package adapters;

import android.text.Spanned;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Sets the text unless it is already shown, so the cursor and spans are kept. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text instanceof Spanned ? text.equals(old) : text != null && text.toString().contentEquals(old)) return;
        view.setText(text);
    }

    /** Checks or unchecks the button unless it already is. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }
}
