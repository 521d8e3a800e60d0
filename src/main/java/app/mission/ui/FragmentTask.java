/*
 * Runs one action on a MissionObjectFragment, chosen by kind: 0 pauses its scanner, 1 hides the
 * camera preview, and any other value resumes the scanner.
 */
package app.mission.ui;

import android.view.View;

import databinding.CameraScanBinding2;

public final class FragmentTask implements Runnable {
    public final int kind;
    public final MissionObjectFragment fragment;

    public FragmentTask(MissionObjectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
                switch (kind) {
                    case 0:
                        fragment.scanner().pause();
                        return;
                    case 1:
                        CameraScanBinding2 cameraScanBinding2 = fragment.binding;
                        // Does nothing when the binding or its preview view is null; 8 is
                        // View.GONE, so the preview also stops taking layout space.
                        if (cameraScanBinding2 != null) {
                            View previewView = cameraScanBinding2.previewView;
                            if (previewView != null) {
                                previewView.setVisibility(8);
                            }
                        }
                        return;
                    default:
                        fragment.scanner().resume();
                        return;
                }
    }
}
