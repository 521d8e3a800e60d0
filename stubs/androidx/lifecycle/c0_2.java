// Shim for androidx.lifecycle.LiveData under its obfuscated name: f observe, j removeObserver,
// d getValue.
package androidx.lifecycle;

public abstract class c0_2<T> extends LiveData<T> {
    public c0_2() {
    }

    public c0_2(T value) {
        super(value);
    }

    public void f(u_2 owner, f0_2<? super T> observer) {
        observe(owner, observer);
    }

    public void j(Observer<? super T> observer) {
        removeObserver(observer);
    }

    public T d() {
        return getValue();
    }
}
