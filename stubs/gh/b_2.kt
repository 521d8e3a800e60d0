// Shim: gh.b_2 is Markwon's BlockHandlerDef.
package gh

class b_2(@Suppress("UNUSED_PARAMETER") kind: Int) : io.noties.markwon.BlockHandlerDef()
