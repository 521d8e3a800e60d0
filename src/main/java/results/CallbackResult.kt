package results

/** The result handed to app.callbacks.ResultCallback. */
class CallbackResult(val value: Any?)
