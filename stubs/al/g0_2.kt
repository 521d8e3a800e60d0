// Shim: al.g0_2 is kotlin's Function1.
package al

typealias g0_2 = (Any?) -> Any?
