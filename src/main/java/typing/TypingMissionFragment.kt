package typing

/** The typing mission screen. */
typealias TypingMissionFragment = app.typing.TypingFragment
