package app.alarm;

import android.animation.ValueAnimator;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.ads.AdBinding;
import app.views.AnimatedView;

public final class AnimatorLifecycleObserver implements DefaultLifecycleObserver {
    public final AnimatedView view;

    public float progress;

    public AdBinding host;
    public ValueAnimator animator;
    public Float startAlpha;

    /**
     * Progress starts at 0.
     */
    public AnimatorLifecycleObserver(AnimatedView view) {
        this.view = view;
        this.progress = 0.0F;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Cancels the animator first, so it stops producing updates before its host is released.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null)
            valueAnimator.cancel();
        this.animator = null;

        // Unregisters from the host's lifecycle, then drops every reference this observer holds.
        AdBinding advertLayout = this.host;
        if (advertLayout != null) {
            LifecycleRegistry lifecycle = advertLayout.getLifecycle();
            if (lifecycle != null)
                lifecycle.removeObserver(this);
        }
        this.host = null;
        this.startAlpha = null;
    }
}
