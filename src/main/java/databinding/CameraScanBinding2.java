/*
 * Holds the views of the fragment_mission_object layout as final fields. Among them are a CameraX
 * PreviewView, a FrameOverlayView, guide and fade views, a torch button and an alternative-mission
 * button. inflate hands the layout to DataBindingUtil, and the constructor only stores what it is
 * given and passes the root and component up with a leading 0.
 */
package databinding;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import g2.f_2;
import io.pelsalor.lib.mission.widget.FrameOverlayView;

public abstract class CameraScanBinding2 extends f_2 {

  public static final int NO_FLAGS;

  public final MaterialButton alternativeMissionButton;

  public final ImageFilterView detectableObjectIcon;

  public final MaterialTextView titleText;

  public final View fakeFadeOutView;

  public final View frameGuideView;

  public final FrameOverlayView frameOverlayView;

  public final PreviewView previewView;

  public final MaterialButton torchButton;

  static {
    NO_FLAGS = 0;
  }

  /**
   * Two pairs share a type: the MaterialButtons alternativeMissionButton and torchButton, and the
   * Views fakeFadeOutView and frameGuideView. Passing either pair in the wrong order still
   * compiles and wires the wrong view.
   */
  public CameraScanBinding2(b_2 _bindingComponent, View _root,
      MaterialButton alternativeMissionButton,
      ImageFilterView detectableObjectIcon,
          MaterialTextView titleText, View fakeFadeOutView,
      View frameGuideView, FrameOverlayView frameOverlayView, PreviewView previewView,
      MaterialButton torchButton) {
    super(0, _root, _bindingComponent);
    this.alternativeMissionButton = alternativeMissionButton;
    this.detectableObjectIcon = detectableObjectIcon;
    this.titleText = titleText;
    this.fakeFadeOutView = fakeFadeOutView;
    this.frameGuideView = frameGuideView;
    this.frameOverlayView = frameOverlayView;
    this.previewView = previewView;
    this.torchButton = torchButton;
  }

  public static CameraScanBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, io.pelsalor.superalarm.R.layout.fragment_mission_object, root, attachToRoot);
  }
}
