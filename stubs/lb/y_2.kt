// Shim: lb.y_2 is Markwon's ImageSizeResolverDef.
package lb

class y_2(@Suppress("UNUSED_PARAMETER") kind: Int) : io.noties.markwon.image.ImageSizeResolverDef()
