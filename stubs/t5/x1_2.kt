// Stand-in for RecyclerView's ViewBoundsCheck.Callback (package-private there): w() child at,
// o() parent start, p() parent end, e() child start, B() child end.
package t5

import android.view.View

interface x1_2 {
    fun w(i: Int): View?
    fun o(): Int
    fun p(): Int
    fun e(view: View): Int
    fun B(view: View): Int
}
