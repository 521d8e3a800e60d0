package app.mission.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import app.mission.barcode.MissionObjectAdapter;
import io.pelsalor.superalarm.R;

import io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment;

/**
 * Holds its fragment and runs the camera permission overlay; the list's behaviour comes from MissionObjectAdapter.
 */
public final class ObjectConfigHelper extends MissionObjectAdapter {
    public final MissionObjectConfigFragment fragment;

    /** The camera permission overlay it was attached to; cleared with the view. */
    public View container;

    public ObjectConfigHelper(MissionObjectConfigFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /** The overlay shows while CAMERA is not granted; its Allow asks for it, and a grant hides it. */
    public void attach(View view) {
        container = view;
        boolean granted = ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        view.setVisibility(granted ? View.GONE : View.VISIBLE);
        ActivityResultLauncher<String> request = fragment.requireActivity().getActivityResultRegistry().register(
                "object_config_camera", fragment.getViewLifecycleOwner(), new ActivityResultContracts.RequestPermission(),
                allowed -> { if (allowed) view.setVisibility(View.GONE); });
        view.findViewById(R.id.allow).setOnClickListener(v -> request.launch(Manifest.permission.CAMERA));
    }
}
