// Stand-in for CameraX's FutureCallback: onSuccess, and A() is onFailure.
package g0

interface c_2<V> {
    fun onSuccess(value: V)
    fun A(t: Throwable)
}
