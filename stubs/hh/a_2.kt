// Shim: hh.a_2 is Markwon's LinkResolverDef.
package hh

class a_2(@Suppress("UNUSED_PARAMETER") kind: Int) : io.noties.markwon.LinkResolverDef()
