/*
 * Drives several countdown displays from Android's CountDownTimer, and kind picks the target type
 * and how each tick and the finish are handled. The public constructors fix the tick interval: 250
 * ms for AlreadyAwakeVerificationFragment (kind 0), 100 ms for MissionFragment (kind 1), and 1000
 * ms when the caller passes target and kind directly. In that last case, kind 2 expects a
 * CountdownViewHolder and any other kind a MembershipUpgradeFragment. A target that doesn't match
 * its kind fails with a ClassCastException at the first tick.
 */
package app.alarm.ui

import android.os.CountDownTimer
import com.google.android.material.progressindicator.LinearProgressIndicator
import alarms.CountdownViewHolder
import io.pelsalor.lib.mission.fragment.MissionFragment
import io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment
import io.pelsalor.superalarm.fragment.AlreadyAwakeVerificationFragment

class CountdownTimerSwitch private constructor(val kind: Int, val target: Any, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Takes target before kind, the reverse of the private constructor, so the two arguments are
     * swapped when forwarded.
     */
    constructor(target: Any, kind: Int, millisInFuture: Long) : this(kind, target, millisInFuture, 1000)

    constructor(millisInFuture: Long, verificationFragment: AlreadyAwakeVerificationFragment) : this(
        0,
        verificationFragment,
        millisInFuture,
        250
    )

    constructor(fragment: MissionFragment, millisInFuture: Long) : this(1, fragment, millisInFuture, 100)

    override fun onFinish() {
        when (kind) {
            0 -> com.bumptech.glide.d_2.R(target as AlreadyAwakeVerificationFragment).q()
            1 -> com.bumptech.glide.d_2.R(target as MissionFragment).q()
            // Kinds 2 and above pass 0 on finish because CountDownTimer gives no final tick at
            // zero; without this the display would stay at the last tick's value.
            2 -> (target as CountdownViewHolder).updateCountdown(0L)
            else -> (target as MembershipUpgradeFragment).updateCountdown(0L)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                ((target as AlreadyAwakeVerificationFragment)
                    .binding!!.indicator as LinearProgressIndicator).setProgressCompat(millisUntilFinished.toInt(), true)
            }

            // remainingTime is stored before the bar is updated, so the fragment always holds the
            // value from the latest tick.
            1 -> {
                (target as MissionFragment).remainingTime = millisUntilFinished
                ((target as MissionFragment)
                    .binding!!.timeRemaining as LinearProgressIndicator).setProgressCompat(millisUntilFinished.toInt(), true)
            }

            2 -> (target as CountdownViewHolder).updateCountdown(millisUntilFinished)
            else -> (target as MembershipUpgradeFragment).updateCountdown(millisUntilFinished)
        }
    }
}
