// Stand-in for Crashlytics' session subscriber: b holds its session state (c is the last session id).
package le

class i(val b: State) {
    class State(val a: Any?, val b: Any?) {
        var c: String? = null
    }
}
