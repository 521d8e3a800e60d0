package tooltip

import android.view.View
import com.skydoves.balloon.Balloon

/** Shows the tip [balloon] above this view when it is long-pressed. */
fun View.attachBalloon(balloon: Balloon) {
    setOnLongClickListener {
        balloon.showAlignTop(it)
        true
    }
}
