package app.hilt;

import androidx.lifecycle.z0_2;

import app.util.AppHelpers;

import components.RetainedComponent;

import retained.RetainedLifecycle;

import state.SavedState;

public final class ComponentViewModel extends z0_2 {
    public final RetainedComponent componentManager;
    public final SavedState handle;

    public ComponentViewModel(RetainedComponent componentManager, SavedState handle) {
        this.componentManager = componentManager;
        this.handle = handle;
    }

    /**
     * Looks up the lifecycle from the component on each call and tells it to dispatch its cleared
     * callbacks; no state is kept here.
     */
    @Override // androidx.lifecycle.z0_2
    public final void d() {
        ((RetainedLifecycle) ((RetainedComponent) (LifecycleEntryPoint) AppHelpers.unwrapComponent(LifecycleEntryPoint.class, this.componentManager)).lifecycleProvider.get()).dispatchCleared();
    }
}
