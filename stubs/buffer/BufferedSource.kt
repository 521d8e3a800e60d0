// Shim: buffer.BufferedSource is okio.BufferedSource.
package buffer

typealias BufferedSource = okio.BufferedSource
