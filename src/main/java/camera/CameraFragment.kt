package camera

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/** A camera screen as its camera-ready callback reaches it: the binding's torch button and the view's owner. */
open class CameraFragment : Fragment() {
    class Binding(@JvmField val flashButton: View)

    var binding: Binding? = null

    fun v(): LifecycleOwner = viewLifecycleOwner
}
