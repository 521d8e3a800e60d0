/*
 * Holds three bound views: an overlay kept as its own IncludedLayoutBinding rather than a View, a
 * RecyclerView and a save button. There is no inflate helper, and the constructor stores the three
 * and passes the root and component up with a leading 0.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import pool.IncludedLayoutBinding;
import g2.b_2;
import g2.f_2;

public abstract class CameraPermissionBinding extends f_2 {

  public static final int NO_FLAGS;

  public final IncludedLayoutBinding cameraPermissionOverlay;

  public final RecyclerView listView;

  public final MaterialButton saveButton;

  static {
    NO_FLAGS = 0;
  }

  public CameraPermissionBinding(b_2 _bindingComponent, View _root,
      IncludedLayoutBinding cameraPermissionOverlay, RecyclerView listView,
      MaterialButton saveButton) {
    super(0, _root, _bindingComponent);
    this.cameraPermissionOverlay = cameraPermissionOverlay;
    this.listView = listView;
    this.saveButton = saveButton;
  }
}
