// Shim for androidx.lifecycle.LifecycleOwner under its obfuscated name: k() is getLifecycle().
package androidx.lifecycle;

public interface u_2 extends LifecycleOwner {
    default Lifecycle k() {
        return getLifecycle();
    }

    /** The owner itself when it is a u_2, else a u_2 that hands on the owner's lifecycle. */
    static u_2 of(LifecycleOwner owner) {
        if (owner instanceof u_2) return (u_2) owner;
        return owner::getLifecycle;
    }
}
