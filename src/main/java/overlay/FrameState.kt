package overlay

/** The frame overlay's states, under the name the object mission uses. */
typealias FrameState = views.FrameState
