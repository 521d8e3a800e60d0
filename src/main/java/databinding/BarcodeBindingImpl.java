/*
 * Concrete barcode binding. markImagePending sets the pending flags and requests a rebind.
 * executeBindings later takes and clears those flags under the lock, and writes the barcode's data
 * into the title view when either of the two low bits was set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.mission.data.Barcode;
import io.pelsalor.superalarm.R;

import adapters.BindingAdapters;
import bindingbase.BindingComponent;

public final class BarcodeBindingImpl extends BarcodeBinding {
    public long pendingFlags;
    /**
     * Maps the image view's resource id to index 2 of the mapped views array.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    static {
    	VIEW_ID_INDEX.put(R.id.image, 2);
    }

    public final void markImagePending() {
        synchronized(this) {
            // Assigns 2 outright; 2 & 3 is nonzero, so the next executeBindings rewrites the
            // title.
            pendingFlags = 2;
        }
        requestRebind();
    }
    
    public BarcodeBindingImpl(View rootView, ImageFilterView imageView, MaterialTextView textView, BindingComponent component) {
        super(rootView, imageView, textView, component);
    }

    @Override
    public void executeBindings() {
        long flags = 0;
        // Read and reset happen together under the lock, so a mark made by another thread is
        // either picked up now or kept for the next pass.
        synchronized(this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        
        String data = null;
        Barcode obj = barcode;
        long bits = flags & 3;
        if (bits != 0) {
            if (obj != null)
            {
                // A null barcode leaves data null, and the title is still set with that null
                // value.
                data = obj.getData();
            }
        }

        if (bits != 0) {
        	BindingAdapters.setText(this.titleView, data);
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
