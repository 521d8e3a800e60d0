package layoutbinding

import android.view.View

/** Views of a mission row (inc_item_mission): root, subtitle, drag handle, icon and name. */
class ItemBinding(
    @JvmField val root: View,
    @JvmField val subtitleView: View,
    @JvmField val dragHandleView: View,
    @JvmField val iconView: View,
    @JvmField val nameView: View,
    @JvmField val layoutTag: Int,
)
