package app.token

import android.view.View

/** A layout that is a single view (item_mission_shake_shaker: the shaker image). */
class SingleViewBinding(val root: View, val view: View)
