/*
 * Builds one FragmentComponent per fragment, on first request, from the component of the activity
 * the fragment is attached to. getComponent guards creation with double-checked locking on a
 * volatile field, so callers on any thread share a single instance. createComponent fails unless
 * the fragment is attached and its activity is itself a ComponentHolder. findActivity is a
 * separate helper that unwraps a context chain down to an Activity.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;


import checks.DimensionUtils;

import di.ActivityComponent;
import di.AppComponent;
import di.ApplicationComponent;

import entrypoints.EntryPointResolver;
import di.FragmentComponent;

import androidx.fragment.app.Fragment;

import managers.ComponentHolder;

public final class FragmentComponentHolder implements ComponentHolder {
    public final Fragment fragment;
    /**
     * Null until the first getComponent call; volatile so the unlocked first check sees a fully
     * built component written by another thread.
     */
    public volatile FragmentComponent component;
    public final Object lock = new Object();

    public FragmentComponentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Follows getBaseContext through wrapper layers and returns the first Activity found, or the
     * first context that is not a ContextWrapper.
     */
    public static final Context findActivity(InflaterContextWrapper inflaterContextWrapper) {
        Context baseContext = inflaterContextWrapper;
        while ((baseContext instanceof ContextWrapper) && !(baseContext instanceof Activity)) {
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
        }
        return baseContext;
    }

    public final FragmentComponent createComponent() {
        Fragment fragment = this.fragment;
        Activity host = fragment.getActivity();
        if (host == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        DimensionUtils.check(host instanceof ComponentHolder, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", host.getClass());
        Activity activity = fragment.getActivity();
        // The activity is read again from the fragment, so the same activity checked above is the
        // one unwrapped.
        AppComponent activityComponent = (AppComponent) (ActivityEntryPoint) EntryPointResolver.resolve(ActivityEntryPoint.class, activity);
        ApplicationComponent appComponent = activityComponent.appComponent;
        ActivityComponent boundComponent = activityComponent.activityComponent;
        return new FragmentComponent(activityComponent);
    }

    @Override // managers.ComponentHolder
    public final Object getComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                // Checked again under the lock because another thread may have created the
                // component between the outer check and entering the block.
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }
}
