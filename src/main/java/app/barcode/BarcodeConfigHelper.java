/*
 * A mission item adapter built with the shared barcode callback, holding the barcode config
 * fragment it serves; its count starts at -1.
 */
package app.barcode;

import app.mission.barcode.MissionItemAdapter;

import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment;

public final class BarcodeConfigHelper extends MissionItemAdapter {
    public final MissionBarcodeConfigFragment fragment;

    public BarcodeConfigHelper(MissionBarcodeConfigFragment fragment) {
        super(MissionItemAdapter.barcodeCallback, 0);
        this.fragment = fragment;

        this.count = -1;
    }
}
