package app.overlay

/** The frame overlay's states, under the name the barcode mission uses. */
typealias OverlayState = views.FrameState
