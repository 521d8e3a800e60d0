// Stand-in for a library internal that posts its deferred call through a dispatcher.
package push

open class OverlayPermissionBinding(@JvmField val dispatcher: Any?)
