// Stand-in for Retrofit's Call: m() enqueues with a callback, cancel() cancels.
package nn

interface w_2<T> {
    fun m(callback: v6.f_2)
    fun cancel()
}
