package app.bundle;

/** Base of the typed keys. */
public abstract class TypedKeyBase {
}
