/*
 * Provider that builds a new RetainedLifecycle on each get call.
 */
package di;

import retained.RetainedLifecycle;

import providers.InstanceProvider;

public final class ClockProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new RetainedLifecycle();
    }
}
