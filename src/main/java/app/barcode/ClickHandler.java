/*
 * One click listener shared by a barcode add fragment, with kind choosing the action: kind 0 pops
 * the fragment's navigation back stack, any other kind passes the mission's current item to
 * UiHelpers.select when one is set.
 */
package app.barcode;

import android.view.View;

import app.item.BarcodeItem;

import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeAddFragment;

public final class ClickHandler implements View.OnClickListener {
    public final MissionBarcodeAddFragment fragment;

    public final int kind;

    public ClickHandler(MissionBarcodeAddFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                com.bumptech.glide.UiHelpers.findNavController(fragment).popBackStack();
                return;

            default:
                // The cast throws ClassCastException if the item is not a BarcodeItem.
                BarcodeItem barcode = (BarcodeItem) fragment.mission.item;
                if (barcode != null)
                    com.bumptech.glide.UiHelpers.select(barcode);
        }
    }
}
