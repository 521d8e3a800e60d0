// Shim: reads a lifecycleScope's Lifecycle (a Kotlin-internal member of androidx.lifecycle, public in bytecode).
package androidx.lifecycle;

public final class LifecycleScopeAccess {
    private LifecycleScopeAccess() {
    }

    public static Lifecycle lifecycleOf(LifecycleCoroutineScope scope) {
        return scope.getLifecycle$lifecycle_common();
    }
}
