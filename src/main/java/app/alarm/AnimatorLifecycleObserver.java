/*
 * Runs a float animation for an animated view and binds it to one lifecycle owner, so destroying
 * that owner cancels the animator and unregisters the observer. setAlpha first moves the observer
 * to the given owner if it changed. It then cancels any running animator and starts a new one from
 * progress, with a ValueUpdateListener carrying the owner and callback. onDestroy and cancel reset
 * host, animator and the remembered target.
 */
package app.alarm;

import android.animation.ValueAnimator;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import app.alarm.ui.EditAlarmUpdater;
import app.views.AnimatedView;

public final class AnimatorLifecycleObserver implements DefaultLifecycleObserver {
    public final AnimatedView view;

    public float progress;

    public LifecycleOwner host;
    public ValueAnimator animator;
    /**
     * Target of the last setAlpha call, or null; clearing it in onDestroy lets the next call
     * restart even with the same target.
     */
    public Float startAlpha;

    public AnimatorLifecycleObserver(AnimatedView view) {
        this.view = view;
        this.progress = 0.0F;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null)
            valueAnimator.cancel();
        this.animator = null;

        LifecycleOwner advertLayout = this.host;
        if (advertLayout != null) {
            Lifecycle lifecycle = advertLayout.getLifecycle();
            if (lifecycle != null)
                lifecycle.removeObserver(this);
        }
        this.host = null;
        this.startAlpha = null;
    }

    /**
     * Animates progress from its current value to endAlpha while the owner lives; each frame is
     * handed to callback. A repeated call with the same target does nothing.
     */
    public final void setAlpha(LifecycleOwner owner, float endAlpha, EditAlarmUpdater callback) {
        if (host != owner) {
            if (host != null) host.getLifecycle().removeObserver(this);
            host = owner;
            owner.getLifecycle().addObserver(this);
        }
        if (startAlpha != null && startAlpha == endAlpha) return;
        startAlpha = endAlpha;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(progress, endAlpha);
        animator.addUpdateListener(new ValueUpdateListener(this, owner, callback));
        animator.start();
    }

    /** Stops the animation and lets go of the owner. */
    public final void cancel() {
        // onDestroy ignores its argument, so this also works when host is null.
        onDestroy(host);
    }
}
