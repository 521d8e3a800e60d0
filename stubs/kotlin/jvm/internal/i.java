// Stands in for: kotlin.jvm.internal.FunctionReferenceImpl under its obfuscated name (a bound
// reference to a method; subclasses call the method on receiver).
package kotlin.jvm.internal;

public class i {
    protected final Object receiver;

    public i(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }
}
