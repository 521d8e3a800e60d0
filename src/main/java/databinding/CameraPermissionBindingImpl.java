package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import pool.IncludedLayoutBinding;
import g2.b_2;
import io.pelsalor.superalarm.R;

/**
 * Permission binding whose only state is dirtyFlags, guarded by this object's lock.
 */
public final class CameraPermissionBindingImpl extends CameraPermissionBinding {

  public static final SparseIntArray VIEW_INDEXES;

  public long dirtyFlags;

  public CameraPermissionBindingImpl(b_2 _bindingComponent, View _root,
      IncludedLayoutBinding cameraPermissionOverlay, RecyclerView listView, MaterialButton saveButton) {
    super(_bindingComponent, _root, cameraPermissionOverlay, listView, saveButton);

  }

  @Override
  public final void t0() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  public final void invalidateAll() {
    synchronized(this) {
        // Sets the value 1 under the lock, then calls z0 outside it.
        dirtyFlags = 1;
    }
    z0();
  }

  @Override
  public final boolean w0() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  static {
    VIEW_INDEXES = new SparseIntArray();
    VIEW_INDEXES.put(R.id.camera_permission_overlay, 1);
    // The list is looked up by the platform android.R.id.list, not the app's R; the layout
    // (fragment_mission_object_config) gives it no id but the tag binding_2, which fills slot 2.
    VIEW_INDEXES.put(android.R.id.list, 2);
    VIEW_INDEXES.put(R.id.save, 3);
  }

}
