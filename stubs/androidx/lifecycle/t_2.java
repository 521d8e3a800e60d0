// Shim: androidx.lifecycle.t_2 is androidx.lifecycle.LifecycleObserver.
package androidx.lifecycle;

public interface t_2 extends LifecycleObserver {
}
