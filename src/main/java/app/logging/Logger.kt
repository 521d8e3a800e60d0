package app.logging

/** The app logger, under the name these callers import. */
typealias Logger = logging.Logger
