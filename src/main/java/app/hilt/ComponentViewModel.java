/*
 * Holds an activity component and a saved-state holder inside a view model, and when d() runs it
 * tells the component's retained lifecycle that it was cleared.
 */
package app.hilt;

import androidx.lifecycle.z0_2;

import di.ActivityComponent;

import entrypoints.EntryPointResolver;

import retained.RetainedLifecycle;

import savedstate.SavedStateHolder;

public final class ComponentViewModel extends z0_2 {
    public final ActivityComponent componentManager;
    public final SavedStateHolder handle;

    public ComponentViewModel(ActivityComponent componentManager, SavedStateHolder handle) {
        this.componentManager = componentManager;
        this.handle = handle;
    }

    /**
     * Resolves LifecycleEntryPoint from the stored component, takes the RetainedLifecycle held in
     * providerRef and calls dispatchCleared on it; each cast throws ClassCastException on any
     * other type.
     */
    @Override // androidx.lifecycle.z0_2
    public final void d() {
        ((RetainedLifecycle) ((ActivityComponent) (LifecycleEntryPoint) EntryPointResolver.resolve(LifecycleEntryPoint.class, this.componentManager)).providerRef.get()).dispatchCleared();
    }
}
