// Stand-in for CameraX's MutableOptionsBundle: h() makes an empty one, b() retrieves an option
// (IllegalArgumentException when unset), p() inserts one.
package d0

class z0_2 {
    private val options = HashMap<Any, Any?>()

    fun b(key: Any): Any? {
        if (!options.containsKey(key)) throw IllegalArgumentException("Option does not exist: $key")
        return options[key]
    }

    fun p(key: Any, value: Any?) {
        options[key] = value
    }

    companion object {
        @JvmStatic
        fun h(): z0_2 = z0_2()
    }
}
