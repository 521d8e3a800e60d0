package app.mission.ui;

import app.mission.barcode.MissionObjectAdapter;

import io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment;

/**
 * Only holds its fragment; all behaviour comes from MissionObjectAdapter.
 */
public final class ObjectConfigHelper extends MissionObjectAdapter {
    public final MissionObjectConfigFragment fragment;

    /** The camera permission overlay it was attached to; cleared with the view. */
    public android.view.View container;

    public ObjectConfigHelper(MissionObjectConfigFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void attach(android.view.View view) {
        container = view;
    }
}
