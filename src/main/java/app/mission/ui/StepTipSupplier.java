/*
 * Returns a BalloonHelper tip for the step settings fragment, choosing the decrease tip for kind 0
 * and the increase tip for every other kind.
 */
package app.mission.ui;

import app.balloon.BalloonHelper;

import app.functions.NullaryFunction;

import io.pelsalor.lib.mission.fragment.MissionStepConfigFragment;
import io.pelsalor.superalarm.R;

public final class StepTipSupplier implements NullaryFunction {
    public final int kind;
    public final MissionStepConfigFragment fragment;

    public StepTipSupplier(MissionStepConfigFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (kind) {
            case 0:
                return BalloonHelper.createBalloon(fragment, R.string.mission_tip_long_press_decrease, null);
            default:
                return BalloonHelper.createBalloon(fragment, R.string.mission_tip_long_press_increase, null);
        }
    }
}
