package app.balloon

import androidx.fragment.app.Fragment
import app.alarm.ui.MultiActionFunction
import com.skydoves.balloon.Balloon

/** The tip balloons under the name the mission screens call. */
object BalloonHelper {
    @JvmStatic
    fun createBalloon(fragment: Fragment, textId: Int, builder: MultiActionFunction?): Balloon =
        fragment.createBalloon(textId, builder)
}
