/*
 * Serves as a lazy initializer for many unrelated owners: kind picks both the value built and the
 * type owner must have. The result is cast to T unchecked, so a wrong T fails only where the
 * caller uses the value. Some kinds read a Parcelable from the bundle returned by X() under a
 * fixed key. Others run a side effect and yield Unit, build a Paint, or look up drawables, views
 * and a NavController.
 */
package app.alarm.ui

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import app.balloon.createBalloon
import app.barcode.MissionBarcodeBottomFragment
import app.functions.NullaryFunction
import app.mission.ui.AbstractMissionFragment
import app.mission.ui.MissionMemoryFragment
import app.typing.MissionTypingAddFragment
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.lib.mission.fragment.MissionMathConfigFragment
import io.pelsalor.lib.mission.widget.MemoryView
import io.pelsalor.lib.pm.fragment.NonStandardPermissionFragment
import io.pelsalor.lib.sc.fragment.ChatFragment
import io.pelsalor.superalarm.MainActivity
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.BriefingDayFragment
import io.pelsalor.superalarm.fragment.BriefingNightFragment
import io.pelsalor.superalarm.widget.BriefingNightView
import an.b
import markdown.toc.TocRenderer
import review.ReviewViewHolder
import ui.decor.GroupedItemDecoration

/** Lazy values for various owners, selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class ArgumentLambda<T>(val owner: Any, val kind: Int) : NullaryFunction, () -> T {

    override fun invoke(): T {
        return (when (kind) {
            // AlarmEditFragment wraps kind 0 as its defaultAlarm. The !! throws when "KEY_ALARM"
            // is absent, as it also does for kinds 1, 2, 7 and 9.
            0 -> com.bumptech.glide.d_2.V((owner as AlarmEditFragment).X(), "KEY_ALARM", Alarm::class.java)!!
            1 -> com.bumptech.glide.d_2.V((owner as BriefingDayFragment).X(), "KEY_ALARM", Alarm::class.java)!!
            2 -> com.bumptech.glide.d_2.V((owner as BriefingNightFragment).X(), "KEY_ALARM", Alarm::class.java)!!
            // Both run() and invalidate() return Unit, so T must be Unit for kinds 3 and 4.
            3 -> (owner as Runnable).run()
            4 -> (owner as View).invalidate()
            5 -> {
                val fragment = owner as AbstractMissionFragment
                // Unlike kind 7, a missing "KEY_MISSION" does not throw here; the fragment's own
                // mission is used instead.
                val mission = com.bumptech.glide.d_2.V(fragment.X(), "KEY_MISSION", Mission::class.java)
                mission ?: fragment.mission
            }
            6 -> (owner as MissionMathConfigFragment).createBalloon(
                R.string.mission_tip_problem_difficult,
                MultiActionFunction(2)
            )
            7 -> com.bumptech.glide.d_2.V((owner as MissionMemoryFragment).X(), "KEY_MISSION", Mission::class.java)!!
            // Kind 8 hands back the owner itself.
            8 -> owner
            9 -> com.bumptech.glide.d_2.V((owner as MissionBarcodeBottomFragment).X(), "KEY_BARCODE", Barcode::class.java)!!
            // Yields null when arguments is null or holds no "KEY_SENTENCE". There is no !! here, so a
            // missing sentence is allowed.
            10 -> (owner as MissionTypingAddFragment).arguments?.let { com.bumptech.glide.d_2.V(it, "KEY_SENTENCE", Sentence::class.java) }
            // Bounds are set to the intrinsic size so the star can be drawn without further
            // sizing; a null drawable yields null.
            11 -> (owner as BriefingNightView).resources.getDrawable(R.drawable.ic_star_14, null)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            // Bundle.getString gives null when "KEY_CHAT_KEY" is absent.
            12 -> (owner as ChatFragment).X().getString("KEY_CHAT_KEY")
            13 -> Paint(1).apply {
                style = Paint.Style.FILL
                color = (owner as MemoryView).baseColor
            }
            14 -> {
                // Whatever q() returns is discarded, and Unit is yielded.
                com.bumptech.glide.d_2.R(owner as NonStandardPermissionFragment).q()
                Unit
            }
            15 -> {
                val result: an.q_2 = an.b_2()
                result.b((owner as TocRenderer).rootNode)
                result
            }
            // The five star views are listed in order. Each cast throws if that view
            // is not an ImageView.
            16 -> (owner as ReviewViewHolder).binding.let { binding ->
                listOf(
                    binding.star1 as ImageView,
                    binding.star2 as ImageView,
                    binding.star3 as ImageView,
                    binding.star4 as ImageView,
                    binding.star5 as ImageView,
                )
            }
            // Throws if the nav_host fragment is absent or is not a NavHostFragment.
            17 -> ((owner as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
            else -> Paint(1).apply {
                // Reached by every kind above 17 and by any negative kind, all of which need a
                // GroupedItemDecoration owner.
                color = (owner as GroupedItemDecoration).backgroundColor
                style = Paint.Style.FILL
            }
        }) as T
    }
}
