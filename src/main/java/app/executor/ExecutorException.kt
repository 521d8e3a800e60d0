package app.executor

/** A failure reported with a message only. */
open class ExecutorException(message: String?) : Exception(message)
