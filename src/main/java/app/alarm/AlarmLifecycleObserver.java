/*
 * Ties a background job to an alarm activity's lifecycle. Resuming cancels and drops the job and
 * resets the resumed flag. Destruction does the same and also unregisters this observer from the
 * activity's lifecycle registry and forgets the activity. The activity and job fields are public
 * and set by callers; this class only clears them.
 */
package app.alarm;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.activity.ActivityScope;
import app.jobs.BackgroundJob;
import app.jobs.Cancellable;

import io.pelsalor.superalarm.AlarmActivity;

public final class AlarmLifecycleObserver implements DefaultLifecycleObserver {
    public AlarmActivity activity;

    public BackgroundJob job;

    public boolean resumed;

    public AlarmLifecycleObserver() {}

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        ActivityScope activityScope = this.activity;
        if (activityScope != null) {
            LifecycleRegistry lifecycle = activityScope.lifecycle;
            if (lifecycle != null)
                lifecycle.removeObserver(this);
        }
        // Cleared after unregistering, so a repeated onDestroy finds nothing left to remove.
        this.activity = null;

        Cancellable job = this.job;
        if (job != null)
            job.cancel(null);
        this.job = null;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        resumed = false;

        Cancellable job2 = this.job;
        if (job2 != null)
            job2.cancel(null);
        this.job = null;
    }
}
