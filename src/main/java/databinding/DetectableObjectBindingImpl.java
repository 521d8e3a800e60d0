/*
 * Concrete binding that, when its pending flags have either low bit set, copies the detectable
 * object's name into the text view as a string resource id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.mission.data.DetectableObject;
import io.pelsalor.superalarm.R;

import bindingbase.BindingComponent;

public final class DetectableObjectBindingImpl extends DetectableObjectBinding {
    public long pendingFlags;

    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    
    static {
    	// Maps the icon view's resource id to index 2 of the mapped views array.
    	VIEW_ID_INDEX.put(R.id.icon, 2);
    }
    
    public DetectableObjectBindingImpl(View rootView, ImageFilterView imageView, MaterialTextView textView, BindingComponent component) {
        super(rootView, imageView, textView, component);
    }

    @Override
    public void executeBindings() {
        long flags = 0;
        synchronized(this) {
            // Read and clear happen together under the lock, so a rebind request from another
            // thread is not lost between them.
            flags = pendingFlags;
            pendingFlags = 0;
        }

        int nameRes = 0;
        DetectableObject obj = detectable;
        long bits = flags & 3;
        if (bits != 0) {
            if (obj != null) {
                // getName returns an int that is passed to setText(int), so it is treated as a
                // string resource id rather than as text.
                nameRes = obj.getName();
            }
        }

        if (bits != 0) {
            this.textView.setText(nameRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0)
                return true;
        }
        return false;
    }
}
