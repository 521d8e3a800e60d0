// Shim: closeable.Closer is java.io.Closeable.
package closeable

typealias Closer = java.io.Closeable
