// Shim for androidx.lifecycle.ViewModel under its obfuscated name: d() is onCleared().
package androidx.lifecycle;

public abstract class z0_2 extends ViewModel {
    protected void d() {
    }

    @Override
    protected void onCleared() {
        d();
    }
}
