package simplebinding

import android.view.View

/** The "add mission" row (inc_item_mission_add), a single button. */
class AddMissionBinding(@JvmField val root: View, @JvmField val layoutTag: Int)
