/*
 * Per-activity part of the dependency graph. It keeps the ApplicationComponent it was built from
 * and one provider, made by wrapping a ClockProvider with CachedProviders.of.
 */
package di;

import generated.GeneratedComponentMarker;

import managers.RetainedEntryPoint;
import managers.RetainedLifecycleEntryPoint;

import providers.CachedProviders;
import providers.InstanceProvider;

public final class ActivityComponent implements RetainedEntryPoint, RetainedLifecycleEntryPoint, GeneratedComponentMarker {
    public final ActivityComponent self = this;
    public final ApplicationComponent applicationComponent;
    public final InstanceProvider providerRef;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // Callers get RetainedLifecycle objects through providerRef rather than building them,
        // because the ClockProvider is only reached through this wrapper.
        this.providerRef = CachedProviders.of(new ClockProvider());
    }
}
