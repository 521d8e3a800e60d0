// Shims: the short names the typing list's observer and runnable use for members of RecyclerView
// and Material's SideSheetBehavior; public ones are called directly, the rest reached by name.
package app.typing

import android.view.View
import androidx.core.util.Supplier
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference
import reflect.callHidden
import reflect.getHidden
import reflect.setHidden

fun RecyclerView.F(position: Int): RecyclerView.ViewHolder? = findViewHolderForAdapterPosition(position)

fun RecyclerView.g0(position: Int) = smoothScrollToPosition(position)

/** Throws if the list is computing a layout or scrolling. */
fun RecyclerView.i(message: String?) { callHidden("assertNotInLayoutOrScroll", message) }

fun RecyclerView.X(dispatchItemsChanged: Boolean) { callHidden("processDataSetCompletelyChanged", dispatchItemsChanged) }

val RecyclerView.g1: RecyclerView.State get() = getHidden("mState")

/** Whether the data set's structure changed since the last layout. */
var RecyclerView.State.f: Boolean
    get() = getHidden("mStructureChanged")
    set(value) = setHidden("mStructureChanged", value)

val RecyclerView.d: AdapterHelperNames get() = AdapterHelperNames(getHidden("mAdapterHelper"))

val RecyclerView.v0: Boolean get() = getHidden("mHasFixedSize")

val RecyclerView.u0: Boolean get() = getHidden("mIsAttached")

val RecyclerView.l0: Runnable get() = getHidden("mUpdateChildViewsRunnable")

var RecyclerView.C0: Boolean
    get() = getHidden("mAdapterUpdateDuringMeasure")
    set(value) = setHidden("mAdapterUpdateDuringMeasure", value)

/** RecyclerView's queue of pending adapter updates. */
class AdapterHelperNames(private val helper: Any) {
    val c: MutableList<Any> get() = helper.getHidden("mPendingUpdates")

    /** Update op kinds: 1 add, 2 remove, 4 update, 8 move. */
    var a_3: Int
        get() = helper.getHidden("mExistingUpdateTypes")
        set(value) = helper.setHidden("mExistingUpdateTypes", value)

    fun k(cmd: Int, positionStart: Int, itemCount: Int, payload: Any?): Any =
        helper.callHidden("obtainUpdateOp", cmd, positionStart, itemCount, payload)!!

    fun j(): Boolean = helper.callHidden("hasPendingUpdates") as Boolean
}

/** The sheet view (null before layout), read through viewRef. */
val SideSheetBehavior<*>.p: Supplier<View> get() = Supplier { getHidden<WeakReference<View>?>("viewRef")?.get() }

/** startSettling: moves the sheet to state, animated or at once. */
fun SideSheetBehavior<*>.y(child: View, animate: Boolean, state: Int) {
    callHidden("startSettling", child, state, animate)
}
