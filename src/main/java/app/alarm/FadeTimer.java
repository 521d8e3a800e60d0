package app.alarm;

import android.os.CountDownTimer;

import app.progress.ProgressTarget;

/**
 * A {@link CountDownTimer} that moves a progress target along a cubic curve
 * up to full progress, ticking every 250 ms.
 */
public final class FadeTimer extends CountDownTimer {
    public final ProgressTarget target;
    public final float targetLevel;
    public final long durationMillis;

    /**
     * Constructs a new instance.
     *
     * @param durationMillis countdown duration in milliseconds
     * @param target target object/progress bar to act on
     * @param targetLevel level the curve starts from before cubing
     */
    public FadeTimer(long durationMillis, ProgressTarget target, float targetLevel) {
        // Ticks every 250 ms for the whole duration.
        super(durationMillis, 250L);
        this.durationMillis = durationMillis;

        this.target = target;
        this.targetLevel = targetLevel;
    }

    @Override
    public final void onFinish() {
        // Sets exactly 1, since the last tick usually arrives with some time left.
        target.setProgress(1.0F);
    }

    @Override
    public final void onTick(long millisLeft) {
        // move from the starting level towards 1 and cube the result for the curve
        float factor = (float) millisLeft / durationMillis;
        // Example: targetLevel 0.5, duration 4000 and 2000 ms left gives factor 0.5, newProgress
        // 0.75 and cubed about 0.42. The first tick gives roughly targetLevel cubed.
        float newProgress = 1.0F - factor * (1.0F - targetLevel);
        float cubed = (float) Math.pow(newProgress, 3);
        target.setProgress(cubed);
    }
}
