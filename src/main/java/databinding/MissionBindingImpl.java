/*
 * Concrete mission binding that binds no data. markTitlePending sets the pending flags to 1 and
 * requests a rebind, hasPendingBindings reports whether flags are set, and executeBindings only
 * clears them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.mission.widget.FrameOverlayView;
import io.pelsalor.superalarm.R;

import bindingbase.BindingComponent;

public final class MissionBindingImpl extends MissionBinding {
    public long pendingFlags;
    /**
     * Maps the layout's view resource ids to indices 1 to 8 of the mapped views array.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    
    static {
    	VIEW_ID_INDEX.put(R.id.preview, 1);
    	VIEW_ID_INDEX.put(R.id.fake_fade_out, 2);
    	VIEW_ID_INDEX.put(R.id.frame_overlay, 3);
        VIEW_ID_INDEX.put(R.id.frame_guide, 4);
    	VIEW_ID_INDEX.put(R.id.alternative_mission_button, 5);
    	VIEW_ID_INDEX.put(R.id.torch, 6);
    	VIEW_ID_INDEX.put(R.id.title, 7);
    	VIEW_ID_INDEX.put(R.id.thumbs, 8);
    }
    
    public final void markTitlePending() {
        synchronized(this) {
            // 1 here rather than 2 as in the other bindings; any nonzero value keeps
            // hasPendingBindings true until executeBindings runs.
            pendingFlags = 1;
        }
        requestRebind();
    }
    
    public MissionBindingImpl(
            BindingComponent component,
            View rootView,
            MaterialButton alternativeButton,
            View dummy1,
            View dummy2,
            FrameOverlayView frameOverlayView,
            PreviewView previewView,
            LinearLayoutCompat thumbsLayout,
            MaterialTextView textView,
            MaterialButton missionButton)
    {
        super(
                component,
                rootView,
                alternativeButton,
                dummy1,
                dummy2,
                frameOverlayView,
                previewView,
                thumbsLayout,
                textView,
                missionButton);
    }

    @Override
    public void executeBindings() {
        // Clears the flags under the same lock as markTitlePending, so a concurrent request is
        // either cleared here or still seen afterwards.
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
