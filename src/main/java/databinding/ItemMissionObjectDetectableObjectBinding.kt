/*
 * Inflates one detectable-object row and resolves its icon and text view once. Each time item is
 * assigned, the text is filled from that item.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.ImageView
import android.widget.TextView
import io.pelsalor.lib.mission.data.DetectableObject
import io.pelsalor.superalarm.R

/** Views of item_mission_object_detectable_object: the object's icon and name. */
class ItemMissionObjectDetectableObjectBinding(val root: View, val imageView: ImageView, val textView: TextView) {
    var item: DetectableObject? = null
        set(value) {
            field = value
            // A null item is stored but leaves the previous text in place; this class never sets
            // the icon.
            if (value != null) textView.setText(value.name)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemMissionObjectDetectableObjectBinding {
            val root = inflater.inflate(R.layout.item_mission_object_detectable_object, parent, attach)
            // requireViewById throws when icon or text_view is missing from the inflated layout.
            return ItemMissionObjectDetectableObjectBinding(root, ViewCompat.requireViewById<ImageView>(root, R.id.icon), ViewCompat.requireViewById<TextView>(root, R.id.text_view))
        }
    }
}
