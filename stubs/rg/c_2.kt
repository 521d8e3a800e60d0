// Stand-in for Firebase Sessions' subscriber registry: no subscriber is registered.
package rg

class c_2 {
    object a_3 {
        fun b(): Map<Any, le.i> = emptyMap()
    }
}
