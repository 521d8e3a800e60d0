package startup

/** An androidx.startup initializer that sets things up and returns nothing. */
typealias ComponentInitializer = androidx.startup.Initializer<Unit>
