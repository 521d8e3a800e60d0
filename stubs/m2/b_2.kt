// Stand-in for DataStore's MutablePreferences (datastore not served): d sets a value under a key.
package m2

class b_2 {
    private val values = HashMap<Any, Any?>()

    fun d(key: Any, value: Any?) {
        values[key] = value
    }
}
