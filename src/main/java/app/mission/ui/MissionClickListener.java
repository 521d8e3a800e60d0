/*
 * Click handler for MissionObjectFragment, where kind picks the action. Kind 0 hands the
 * fragment's code scanner controller, when there is one, to d_2.o0. Any other kind builds a typing
 * mission and swaps a TypingFragment into the fragment's container.
 */
package app.mission.ui;

import android.os.Bundle;
import android.view.View;

import app.typing.TypingFragment;

import fragments.FragmentStack;
import fragments.FragmentTransactionRecord;
import fragments.HostedFragment;

import io.pelsalor.lib.mission.data.ExtraTyping;
import io.pelsalor.lib.mission.data.Mission;

import lists.DefaultList;

import scanner.CodeScannerController;

public final class MissionClickListener implements View.OnClickListener {
    public final int kind;
    public final MissionObjectFragment fragment;

    public MissionClickListener(MissionObjectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
                        switch (kind) {
                            case 0:
                                CodeScannerController codeScannerController = (CodeScannerController) fragment.cameraHolder.controller;
                                // Skipped when the camera holder has no controller.
                                if (codeScannerController != null) {
                                    com.bumptech.glide.d_2.o0(codeScannerController);
                                }
                                return;
                            default:
                                // The typing mission gets both ExtraTyping flags set and the
                                // default list, and goes to the new TypingFragment under
                                // KEY_MISSION as a Parcelable.
                                ExtraTyping extraTyping = new ExtraTyping(true, true, DefaultList.INSTANCE, null);
                                Mission mission = new Mission(null, "TYPING", 0, 1, extraTyping.toExtra(), 5, null);
                                HostedFragment newInstance = new TypingFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("KEY_MISSION", mission);
                                newInstance.setArguments(bundle);
                                MissionObjectFragment missionObjectFragment = fragment;
                                FragmentStack supportFragmentManager = missionObjectFragment.fragmentManager();
                                // The replace puts the TypingFragment in place of whatever fills
                                // containerId. A FragmentTask of kind 2 is queued as a commit
                                // action before the commit, and when it runs it resumes this
                                // fragment's scanner.
                                FragmentTransactionRecord transaction = new FragmentTransactionRecord(supportFragmentManager);
                                transaction.replace(missionObjectFragment.containerId, newInstance, null);
                                transaction.addCommitAction(false, new FragmentTask(missionObjectFragment, 2));
                                transaction.commit();
                                return;
                        }
    }
}
