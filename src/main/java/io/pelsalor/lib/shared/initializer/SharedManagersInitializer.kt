package io.pelsalor.lib.shared.initializer

/** The shared library's ManagersInitializer, as the other initializers name it. */
typealias SharedManagersInitializer = ManagersInitializer
