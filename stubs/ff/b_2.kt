// Stand-in for the Realtime Database's class mapper: b() converts a raw value to the given class.
package ff

object b_2 {
    @JvmStatic
    fun b(type: Class<*>, value: Any?): Any? = com.google.firebase.database.BeanMapper.fromValue(value, type)
}
