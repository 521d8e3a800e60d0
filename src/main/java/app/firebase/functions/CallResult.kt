package app.firebase.functions

/** What a callable function answered. */
class CallResult(@JvmField val data: Any?)
