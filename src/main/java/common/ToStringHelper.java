/*
 * Collects name=value pairs in the order add is called and joins them after the instance's simple
 * class name; add returns the helper so calls chain.
 */
package common;

import java.util.ArrayList;
import java.util.List;

/** Builds "ClassName{name=value, ...}" for toString. */
public final class ToStringHelper {
    private final String className;
    private final List<String> parts = new ArrayList<>();

    public ToStringHelper(Object instance) {
        this.className = instance.getClass().getSimpleName();
    }

    public ToStringHelper add(Object value, String name) {
        parts.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        // For example add(3, "id") then add(null, "x") on a Foo gives Foo{id=3, x=null}, and with
        // no pairs it gives Foo{}.
        return className + "{" + String.join(", ", parts) + "}";
    }
}
