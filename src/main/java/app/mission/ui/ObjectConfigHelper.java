package app.mission.ui;

import app.mission.barcode.MissionObjectAdapter;

import io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment;

/**
 * Only holds its fragment; all behaviour comes from MissionObjectAdapter.
 */
public final class ObjectConfigHelper extends MissionObjectAdapter {
    public final MissionObjectConfigFragment fragment;

    public ObjectConfigHelper(MissionObjectConfigFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
