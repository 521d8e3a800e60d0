/*
 * Gives CameraScanBinding2 a dirty flag with no bound expressions. t0 clears the flag under the
 * object lock without touching any view, invalidateAll sets it and then calls z0, and w0 tests it.
 * VIEW_INDEXES maps nine view ids of the layout to slots 1 to 9.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import io.pelsalor.lib.mission.widget.FrameOverlayView;
import io.pelsalor.superalarm.R;

public final class CameraScanBindingImpl2 extends CameraScanBinding2 {

  public static final SparseIntArray VIEW_INDEXES;

  public long dirtyFlags;

  public CameraScanBindingImpl2(b_2 _bindingComponent, View _root,
      MaterialButton alternativeMissionButton, ImageFilterView detectableObjectIcon,
      MaterialTextView titleText, View fakeFadeOutView, View frameGuideView,
          FrameOverlayView frameOverlayView, PreviewView previewView, MaterialButton torchButton) {
    super(_bindingComponent, _root, alternativeMissionButton, detectableObjectIcon,
        titleText, fakeFadeOutView, frameGuideView, frameOverlayView, previewView, torchButton);

  }

  /**
   * Nothing is bound here, so clearing the bits is the whole refresh.
   */
  @Override
  public final void t0() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  /**
   * Overwrites any pending bits with 1 instead of adding to them, and calls z0 only after leaving
   * the lock.
   */
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    z0();
  }

  /**
   * Worked case: after invalidateAll, w0 returns true; after the next t0 it returns false again.
   */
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
    VIEW_INDEXES.put(R.id.preview, 1);
    VIEW_INDEXES.put(R.id.fake_fade_out, 2);
    VIEW_INDEXES.put(R.id.frame_overlay, 3);
    VIEW_INDEXES.put(R.id.frame_guide, 4);
    VIEW_INDEXES.put(R.id.alternative_mission_button, 5);
    VIEW_INDEXES.put(R.id.title, 6);
    VIEW_INDEXES.put(R.id.detectable_object_icon, 7);
    VIEW_INDEXES.put(R.id.detectable_object_name, 8);
    VIEW_INDEXES.put(R.id.torch, 9);
  }

}
