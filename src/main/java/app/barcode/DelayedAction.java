/*
 * A Runnable for a barcode mission fragment whose kind picks the work: 0 starts the fragment's
 * view model, 1 stops it, and any other value hides the preview view. The hide is skipped if the
 * binding or its preview view is null.
 */
package app.barcode;

import android.view.View;

import databinding.MissionBinding;

public final class DelayedAction implements Runnable {
    public final MissionBarcodeFragment owner;

    public final int kind;

    public DelayedAction(MissionBarcodeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.getViewModel().start();
                return;

            case 1:
                owner.getViewModel().stop();
                return;

            default:
                MissionBinding binding = owner.binding;
                if (binding != null) {
                    View previewView = binding.previewView;
                    if (previewView != null)
                        previewView.setVisibility(View.GONE);
                }
        }
    }
}
