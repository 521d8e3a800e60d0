/*
 * Click handler that moves the step count by 10: direction 0 subtracts and any other value adds.
 * Each click reads the current ExtraStep from step and writes a copy with the new count into
 * mutableStep.
 */
package app.mission.ui;

import android.view.View;

import io.pelsalor.lib.mission.data.ExtraStep;
import io.pelsalor.lib.mission.fragment.MissionStepConfigFragment;

public final class StepCountClickListener implements View.OnClickListener {
    public final int direction;
    public final MissionStepConfigFragment fragment;

    public StepCountClickListener(MissionStepConfigFragment fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
                        switch (direction) {
                            case 0:
                                MissionStepConfigFragment missionStepConfigFragment = fragment;
                                ExtraStep extraStep = (ExtraStep) missionStepConfigFragment.step.getValue();
                                // When step holds no value the click does nothing; otherwise a
                                // count of 30 becomes 20.
                                if (extraStep != null) {
                                    missionStepConfigFragment.mutableStep.setValue(extraStep.copy(extraStep.getStepCount() - 10));
                                    return;
                                }
                                return;
                            default:
                                MissionStepConfigFragment missionStepConfigFragment2 = fragment;
                                ExtraStep extraStep2 = (ExtraStep) missionStepConfigFragment2.step.getValue();
                                if (extraStep2 != null) {
                                    // Same read, copy and write path as the decrease branch; a
                                    // count of 30 becomes 40.
                                    missionStepConfigFragment2.mutableStep.setValue(extraStep2.copy(extraStep2.getStepCount() + 10));
                                    return;
                                }
                                return;
                        }
    }
}
