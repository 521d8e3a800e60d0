package views

/** States of the object mission's frame overlay. */
enum class FrameState { READY, ACTIVE, INACTIVE }
