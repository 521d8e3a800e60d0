// Stand-in for the Kotlin stdlib's function-reference base under its obfuscated name: keeps the bound receiver.
package kotlin.jvm.internal;

public abstract class i {
    protected final Object receiver;

    public i(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }
}
