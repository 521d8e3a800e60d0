package image

/** The FAQ screen's views. */
typealias ImageHolder = bindings.OverlayPermissionBinding
