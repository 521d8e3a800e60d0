/*
 * Runs one of thirteen small callbacks picked by action: some decorate a text view or configure a
 * tooltip builder, some hand data to AlarmStore or SessionState, and the rest compute or unwrap a
 * value. Branches run only for their side effects return Unit, and the argument must match the
 * type a branch casts to, or a ClassCastException follows.
 */
package app.alarm.ui

import android.view.ViewGroup
import app.model.ValueHolder
import app.model.ValueWrapper
import app.session.SessionState
import app.ui.text.setIcon
import app.util.DimensionUtils
import com.bumptech.glide.c_2
import com.google.firebase.auth.FirebaseAuth
import com.skydoves.balloon.Balloon
import io.pelsalor.lib.common.widget.RoundedTextView
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.manager.AlarmStore
import kotlin.random.Random

/**
 * Several small one-argument callbacks kept in one class; [action] selects which body runs.
 */
class MultiActionFunction(val action: Int) : (Any?) -> Any? {

  override operator fun invoke(p0: Any?): Any? {
    return when (action) {
      // Both sizes go through dpToPx so they scale with screen density; branch 1 does the same
      // with a different icon and text.
      0 -> {
        val view = p0 as RoundedTextView
        view.setIcon(
          R.drawable.ds_ic_solid_speaker_wave,
          DimensionUtils.dpToPx(view.context, 12f),
          DimensionUtils.dpToPx(view.context, 6f),
          false
        )
        view.setText(R.string.playing_on_external_speaker)
        Unit
      }
      1 -> {
        val view = p0 as RoundedTextView
        view.setIcon(
          R.drawable.ic_solid_shield,
          DimensionUtils.dpToPx(view.context, 12f),
          DimensionUtils.dpToPx(view.context, 6f),
          false
        )
        view.setText(R.string.power_off_guard_active)
        Unit
      }
      2 -> {
        (p0 as Balloon.Builder).apply {
          // Balloon counts showings under the preference name, so with a count of 3 this tip stops
          // appearing after three showings.
          setMaxWidth(300)
          setPreferenceName("mission_tip_problem_difficult")
          setShowCounts(3)
        }
        Unit
      }
      3 -> {
        // A null list becomes empty first, so the lookup never receives null.
        val alarms = AlarmStore.alarmListLiveData.value
        AlarmStore.mutableSelectedAlarm.value = c_2.n(6, alarms.orEmpty())
        Unit
      }
      // Random value in [65536, Int.MAX_VALUE]
      4 -> Random.nextInt(2147418112) + 65536
      5 -> p0 == null
      6 -> (p0 as ViewGroup).parent as? ViewGroup
      7 -> {
        val alarms = AlarmStore.alarmListLiveData.value
        AlarmStore.mutableNextAlarm.value = c_2.n(2, alarms.orEmpty())
        Unit
      }
      8 -> {
        SessionState.userId.k(FirebaseAuth.getInstance().currentUser?.uid)
        Unit
      }
      9 -> p0
      10 -> (p0 as ValueWrapper).value
      11 -> p0
      else -> (p0 as ValueHolder).value
    }
  }

}
