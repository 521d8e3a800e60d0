// Stand-in for the Cloud Functions client's call result (the Functions SDK is not served).
package app.firebase.functions

/** What a callable function answered. */
class CallResult(@JvmField val data: Any?)
