/*
 * Concrete camera scan binding whose only state is a pending-flags word. markTitlePending sets it
 * and requests a rebind, and hasPendingBindings reports whether it is nonzero. executeBindings
 * just clears it, because no view receives bound data here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;

import io.pelsalor.lib.mission.widget.FrameOverlayView;
import io.pelsalor.superalarm.R;

import bindingbase.BindingComponent;
import pool.IncludedLayoutBinding;

public final class CameraScanBindingImpl
        extends
            CameraScanBinding {

    public long pendingFlags;

    /**
     * Maps the layout's view resource ids to indices 1 to 7 of the mapped views array.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    static {

        VIEW_ID_INDEX.put(R.id.camera_permission_overlay, 1);
        VIEW_ID_INDEX.put(R.id.preview, 2);
        VIEW_ID_INDEX.put(R.id.frame_overlay, 3);
        VIEW_ID_INDEX.put(R.id.frame_guide, 4);
        VIEW_ID_INDEX.put(R.id.torch, 5);
        VIEW_ID_INDEX.put(R.id.scan_title, 6);
        VIEW_ID_INDEX.put(R.id.close, 7);
    }

    /**
     * Sets the flags to 2 under the lock before requestRebind, so hasPendingBindings returns true
     * until the next executeBindings.
     */
    public final void markTitlePending() {
        synchronized (this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    public CameraScanBindingImpl(
            BindingComponent component,
            View rootView,
            IncludedLayoutBinding variables,
            MaterialButton button,
            View dummy,
            FrameOverlayView frameOverlayView,
            PreviewView previewView,
            MaterialButton materialButton) {

        super(component, rootView, variables, button, dummy, frameOverlayView, previewView, materialButton);
    }

    @Override
    public void executeBindings() {
        // Only resets the flags under the lock; no view property is written.
        synchronized(this) {
            pendingFlags = 0;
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
