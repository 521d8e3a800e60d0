// Shim for androidx.lifecycle.MutableLiveData under its obfuscated name: k setValue, l postValue.
package androidx.lifecycle;

public class e0_2<T> extends c0_2<T> {
    public e0_2() {
    }

    public e0_2(T value) {
        super(value);
    }

    public void k(T value) {
        setValue(value);
    }

    public void l(T value) {
        postValue(value);
    }
}
