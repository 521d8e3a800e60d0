// Shim for androidx.lifecycle.MutableLiveData under its obfuscated name: k setValue, l postValue.
package androidx.lifecycle;

public class e0_2<T> extends c0_2<T> {
    public e0_2() {
    }

    public e0_2(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    public void k(T value) {
        setValue(value);
    }

    public void l(T value) {
        postValue(value);
    }
}
