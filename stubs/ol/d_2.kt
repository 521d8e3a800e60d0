// Shim for kotlin.coroutines.Continuation under its obfuscated name.
package ol

typealias d_2<T> = kotlin.coroutines.Continuation<T>
