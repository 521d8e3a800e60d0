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

import fragments.FragmentHost;
import fragments.HostActivity;
import fragments.HostedFragment;

import managers.ComponentHolder;

public final class FragmentComponentHolder implements ComponentHolder {
    public final HostedFragment fragment;
    public volatile FragmentComponent component;
    public final Object lock = new Object();

    public FragmentComponentHolder(HostedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
     * wrapper. The result may therefore not be an Activity.
     */
    public static final Context findActivity(InflaterContextWrapper inflaterContextWrapper) {
        Context baseContext = inflaterContextWrapper;
        while ((baseContext instanceof ContextWrapper) && !(baseContext instanceof Activity)) {
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
        }
        return baseContext;
    }

    public final FragmentComponent createComponent() {
        HostedFragment fragment = this.fragment;
        FragmentHost host = fragment.host;
        // The fragment must be attached first. Without a host or activity this throws, so call
        // getComponent only after attach.
        if ((host == null ? null : host.activity) == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        // The host activity must itself be a ComponentHolder; otherwise the check fails and the
        // message names the activity's class.
        DimensionUtils.check((host == null ? null : host.activity) instanceof ComponentHolder, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", (host == null ? null : host.activity).getClass());
        FragmentHost currentHost = fragment.host;
        HostActivity activity = currentHost != null ? currentHost.activity : null;
        // The activity is read again from fragment.host, so the same activity checked above is the
        // one unwrapped.
        AppComponent activityComponent = (AppComponent) (ActivityEntryPoint) EntryPointResolver.resolve(ActivityEntryPoint.class, activity);
        ApplicationComponent appComponent = activityComponent.appComponent;
        ActivityComponent boundComponent = activityComponent.activityComponent;
        return new FragmentComponent(activityComponent);
    }

    @Override // managers.ComponentHolder
    public final Object getComponent() {
        // createComponent runs at most once per holder unless it throws. If it throws, the field
        // stays null and the next call tries again.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }
}
