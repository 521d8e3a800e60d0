/*
 * Application base class that creates the application component lazily through a
 * LazyComponentHolder and injects the concrete application before the framework's own onCreate
 * runs.
 */
package di;

import android.app.Application;

import generated.ActivityCallback;

import app.hilt.LazyComponentHolder;

import suppliers.ComponentSupplier;

public abstract class BaseApplication extends Application implements ActivityCallback {
    public boolean injected = false;
    public final LazyComponentHolder injector = new LazyComponentHolder(new ComponentSupplier(28));

    @Override
    public final Object getInjector() {
        return this.injector.getComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag keeps injection to a single time. The cast requires the subclass to be
        // the app's Application type.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) this.injector.getComponent()).injectApplication((io.pelsalor.superalarm.Application) this);
        }
        super.onCreate();
    }
}
