/*
 * Abstract binding for a mission screen holding a camera preview, frame overlay and guide views, a
 * fade-out view, a thumbnails layout, a title text view and two buttons. All are final and set
 * once from constructor arguments, and the root view and component go to DataBindingBase with a
 * zero first argument.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.mission.widget.FrameOverlayView;

import bindingbase.BindingComponent;
import bindingbase.DataBindingBase;

public abstract class MissionBinding extends DataBindingBase
{
    public static final int DEFAULT_FLAG;

    public final MaterialButton alternativeMissionButton;

    public final View fakeFadeOutView;

    public final View frameGuideView;

    public final FrameOverlayView frameOverlayView;

    public final MaterialButton missionButton;

    public final PreviewView previewView;

    public final LinearLayoutCompat thumbsLayout;

    public final MaterialTextView titleView;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Parameters map by position: button1 becomes alternativeMissionButton, and button2, the last
     * argument, becomes missionButton.
     */
    public MissionBinding(BindingComponent component, View rootView, MaterialButton button1, View dummy, View frameGuideView, FrameOverlayView frameOverlayView, PreviewView previewView, LinearLayoutCompat thumbsLayout, MaterialTextView titleView, MaterialButton button2)
    {
        super(0, rootView, component);
        this.alternativeMissionButton = button1;
        this.fakeFadeOutView = dummy;
        this.frameGuideView = frameGuideView;
        this.frameOverlayView = frameOverlayView;
        this.previewView = previewView;
        this.thumbsLayout = thumbsLayout;
        this.titleView = titleView;
        this.missionButton = button2;
    }
}
