// Shim for androidx.lifecycle.ViewModel under its obfuscated name: d() is onCleared(), a_3 its
// closeable registry (adds go to ViewModel.addCloseable, which closes at once once cleared).
package androidx.lifecycle;

public abstract class z0_2 extends ViewModel {
    public final Registry a_3 = new Registry();

    public final class Registry {
        public final boolean isCleared = false;
        public final Object lock = this;
        public final Registry closeables = this;

        public boolean add(java.io.Closeable closeable) {
            addCloseable(closeable);
            return true;
        }
    }

    protected void d() {
    }

    @Override
    protected void onCleared() {
        d();
    }
}
