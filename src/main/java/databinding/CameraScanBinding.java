/*
 * Abstract binding for a camera scanning screen that holds final references to the preview, frame
 * overlay, torch button, a permission button with its included-layout holder, and a permission
 * overlay view; the root view and component go to DataBindingBase with a zero first argument.
 */
package databinding;

import android.view.View;

import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;

import io.pelsalor.lib.mission.widget.FrameOverlayView;

import bindingbase.BindingComponent;
import bindingbase.DataBindingBase;
import pool.IncludedLayoutBinding;

public abstract class CameraScanBinding extends DataBindingBase
{
    public static final int DEFAULT_FLAG;

    public final View cameraPermissionOverlay;

    public final FrameOverlayView frameOverlayView;

    public final MaterialButton permissionButton;

    public final IncludedLayoutBinding permissionButtonHolder;

    public final PreviewView previewView;

    public final MaterialButton torchButton;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Arguments are assigned by position, so callers must pass views in exactly this order; the
     * two MaterialButton parameters are easy to swap.
     */
    public CameraScanBinding(BindingComponent component, View rootView, IncludedLayoutBinding variables, MaterialButton button, View dummy, FrameOverlayView frameOverlayView, PreviewView previewView, MaterialButton materialButton)
    {
        super(0, rootView, component);
        this.permissionButtonHolder = variables;
        this.permissionButton = button;
        this.cameraPermissionOverlay = dummy;
        this.frameOverlayView = frameOverlayView;
        this.previewView = previewView;
        this.torchButton = materialButton;
    }
}
