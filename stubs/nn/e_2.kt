// Stand-in for Retrofit's CallAdapter: m() is responseType, c() adapt.
package nn

import java.lang.reflect.Type

interface e_2<R, T> {
    fun m(): Type
    fun c(call: w_2<R>): T
}
