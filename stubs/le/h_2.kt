// Stand-in for Crashlytics' session-change hook; Crashlytics is not present, so it records nothing.
package le

object h_2 {
    @JvmStatic
    fun a(first: Any?, second: Any?, sessionId: String) {}
}
