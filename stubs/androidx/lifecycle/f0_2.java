// Shim for androidx.lifecycle.Observer under its obfuscated name: a() is onChanged.
package androidx.lifecycle;

public interface f0_2<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
