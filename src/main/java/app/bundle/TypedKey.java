/*
 * Abstract key type adding nothing to TypedKeyBase; ParamConverter keys by its class.
 */
package app.bundle;

public abstract class TypedKey extends TypedKeyBase {}
