/*
 * Creates a single ApplicationComponent on first request and returns that same instance
 * afterwards; the constructor ignores its ComponentSource.
 */
package app.hilt;

import common.ComponentSource;

import di.ApplicationComponent;

import managers.ComponentHolder;

public final class LazyComponentHolder implements ComponentHolder {
    public volatile ApplicationComponent component;
    public final Object lock = new Object();

    public LazyComponentHolder(ComponentSource source) {
    }

    @Override // managers.ComponentHolder
    public final Object getComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                // Rechecked under the lock so two threads that both pass the outer check still
                // create only one component.
                if (this.component == null) {
                    this.component = new ApplicationComponent();
                }
            }
        }
        return this.component;
    }
}
