/*
 * Base for a mission fragment that gets its dependencies from a lazily built component. On the
 * first attach, through either onAttach overload, it wraps the context, builds the component
 * through generatedComponent and gives the fragment a new ConfigTask. Later attaches skip that
 * step. getContext and the layout inflater hand out InflaterContextWrapper instances around this
 * fragment instead of the base context.
 */
package app.barcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.boot.BootRestorer;
import app.check.Checks;
import app.components.ActivityCallback;
import app.config.ConfigTask;
import app.hilt.FragmentComponentHolder;
import app.hilt.InflaterContextWrapper;
import app.mission.ui.AbstractMissionFragment;
import barcode.BarcodeEntryPoint;
import di.FragmentComponent;

import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment;

public abstract class HiltFragmentBase extends AbstractMissionFragment implements ActivityCallback {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * holder; componentLock guards the slow path.
     */
    public volatile FragmentComponentHolder componentHolder;

    public InflaterContextWrapper wrapper;

    public boolean contextReady = false;
    public boolean injected = false;

    public final Object componentLock = new Object();

    public HiltFragmentBase() {}

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper wrapper = this.wrapper;
        // Attaching to a different activity than the existing wrapper points at fails this check.
        Checks.checkState(wrapper == null || FragmentComponentHolder.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();

        if (!injected) {
            injected = true;
            // Casting this to MissionBarcodeConfigFragment means any other subclass throws
            // ClassCastException on first attach.
            BarcodeEntryPoint injector = (BarcodeEntryPoint) generatedComponent();
            MissionBarcodeConfigFragment fragment = (MissionBarcodeConfigFragment) this;
            ((FragmentComponent) injector).getClass();
            // The getClass call above throws NullPointerException if the component is null, so
            // configTask is only set when a component exists.
            fragment.configTask = new ConfigTask();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        injectIfNeeded();

        if (!injected) {
            injected = true;
            BarcodeEntryPoint injector = (BarcodeEntryPoint) generatedComponent();
            MissionBarcodeConfigFragment fragment = (MissionBarcodeConfigFragment) this;
            ((FragmentComponent) injector).getClass();
            fragment.configTask = new ConfigTask();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each clone gets its own wrapper, so views inflated through it see this fragment's
        // wrapped context.
        return superInflater.cloneInContext(new InflaterContextWrapper(superInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.d_2.U(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (wrapper == null) {
            wrapper = new InflaterContextWrapper(super.getContext(), this);
            contextReady = BootRestorer.isBootCompleted(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with no base context and contextReady false, callers get null rather than
        // a wrapper around nothing.
        if (super.getContext() == null && !contextReady)
            return null;
        injectIfNeeded();
        return wrapper;
    }
}
