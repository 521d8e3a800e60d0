/*
 * Holds the per-screen callback logic of several screens, with kind choosing how source and extra
 * are cast and what runs. Kinds 0 and 1 show the ad banner when the user lacks the ad-free feature
 * and bind it at most once per AtomicBoolean. Kind 2 sets up the skip-holidays switch, and kind 3
 * refreshes the ringtone list. Kind 4 loads a native ad into an AdMessageView once it is shown.
 * Kind 5 delivers a SingleLiveEvent value only while it is pending, and any other kind fills an
 * alarm list row with mission icons, an extra-count label and the alarm name.
 */
package app.alarm.ui

import adapters.FunctionListener
import ads.AdsInitializer
import ads.CallbackAdListener
import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.internal.ads.zzbhx
import com.google.android.gms.internal.ads.zzbux
import com.google.android.material.materialswitch.MaterialSwitch
import app.binding.DialogBinding
import app.functions.NullaryFunction
import databinding.IncItemAlarmsAlarmBinding
import event.SingleLiveEvent
import io.pelsalor.lib.ads.widget.AdBannerView
import io.pelsalor.lib.ads.widget.AdMessageView
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlreadyAwakeVerificationFragment
import io.pelsalor.superalarm.fragment.BriefingDayFragment
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import mission.Missions
import premium.PremiumFeature
import premium.PremiumManager
import app.briefing.RingtoneViewModel
import units.DisplayUnits
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

// Shared callback class; kind selects which screen's handling runs.
class FragmentCallback(
    val kind: Int,
    val source: Any?,
    val extra: Any?
) : (Any?) -> Unit {

    /**
     * source and extra are cast without checks, so a pair of the wrong types for the kind throws
     * ClassCastException; value is read only by kinds 4 and 5.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = source as AlreadyAwakeVerificationFragment
                val adRequested = extra as AtomicBoolean
                val hasAdFree = PremiumManager.hasFeature(PremiumFeature.AD_FREE)
                val widget = fragment.binding!!.adBanner
                // Visibility is recomputed on every call, so a later call after the ad-free
                // feature is gained hides the banner, while the bind below still happens at most
                // once.
                widget.visibility = if (!hasAdFree) View.VISIBLE else View.GONE
                if (!hasAdFree) {
                    // While the user is ad-free the flag is never touched, so if the feature is
                    // lost later, the next call can still bind the ad.
                    if (!adRequested.getAndSet(true)) {
                        widget.bindAd(
                            fragment.requireActivity(),
                            "YOUR_ADMOB_AD_UNIT_ID_1",
                            fragment.binding!!.adPlaceholder,
                            NullaryFunction { null }
                        )
                    }
                }
            }
            1 -> {
                val fragment = source as BriefingDayFragment
                val adRequested = extra as AtomicBoolean
                val hasAdFree = PremiumManager.hasFeature(PremiumFeature.AD_FREE)
                // Same flow as kind 0, but for the briefing screen with its own placeholder view.
                fragment.binding!!.adBanner.visibility = if (!hasAdFree) View.VISIBLE else View.GONE
                if (!hasAdFree) {
                    if (!adRequested.getAndSet(true)) {
                        val widget = fragment.binding!!.adBanner
                        widget.bindAd(
                            fragment.requireActivity(),
                            "YOUR_ADMOB_AD_UNIT_ID_2",
                            fragment.binding!!.iconView,
                            NullaryFunction { null }
                        )
                    }
                }
            }
            2 -> {
                val binding = source as DialogBinding
                val fragment = extra as EditAlarmFragment
                // The two sizes are given in dp and converted to pixels before being passed on.
                Missions.setIcon(
                    binding.detailText,
                    R.drawable.ic_solid_beach,
                    DisplayUnits.dpToPx(fragment.Y(), 14.0f),
                    DisplayUnits.dpToPx(fragment.Y(), 6.0f),
                    false
                )

                (binding.toggle as MaterialSwitch).run {
                    setChecked(fragment.alarm.isSkipHolidays)
                    // Skips the switch's toggle animation, so the restored state appears at once.
                    jumpDrawablesToCurrentState()
                    // The listener is attached after setChecked, so restoring the saved value does
                    // not fire CheckedChangeCallback.
                    setOnCheckedChangeListener(CheckedChangeCallback(fragment, 2))
                }
            }
            3 -> {
                val fragment = source as SelectRingtoneFragment
                val viewModel = extra as RingtoneViewModel
                // The list is refreshed first. The random button is then re-shown only on the
                // theme tab.
                fragment.populateRingtoneList()
                val state = viewModel.state.value
                if (state == RingtoneViewModel.State.RandomTheme) {
                    fragment.updateRandomButton(state, null)
                }
            }
            4 -> {
                val view = source as AdMessageView
                val adUnitId = extra as String
                // value must be a Boolean here; anything else throws.
                val shown = value as Boolean

                // A false value does nothing, so hiding the view never cancels or clears a load.
                if (shown) {
                    view.lifecycleOwner?.let { owner ->
                        androidx.lifecycle.u_2.of(owner).k().let { lifecycle ->
                            lifecycle.currentState.let { state ->
                                if (state >= androidx.lifecycle.Lifecycle.State.CREATED) {
                                    val context: Context = view.context
                                    val callback = ViewCallback(view, 20)
                                    // When ads are not initialized, only a warning is logged;
                                    // nothing here retries the load.
                                    if (!AdsInitializer.initialized.get()) {
                                        Log.w(
                                            "libCommon",
                                            String.format(Locale.US, "MobileAds is not initialized yet.")
                                        )
                                    } else {
                                        val builder = h9.e_2(context, adUnitId)
                                        val loader = builder.b
                                        val listener = FunctionListener(callback, 18)
                                        // Each setup step catches its own RemoteException and only
                                        // logs it, so the loader is still built and the request
                                        // still sent after a failure.
                                        try {
                                            loader.zzm(zzbux(listener))
                                        } catch (e: RemoteException) {
                                            t9.j_2.g("Failed to add google native ad listener", e)
                                        }
                                        builder.b(CallbackAdListener(view.messageRequest))
                                        try {
                                            loader.zzj(zzbhx(4, false, -1, false, 2, null, false, 0, 0, false, 0))
                                        } catch (e: RemoteException) {
                                            t9.j_2.g("Failed to specify native ad options", e)
                                        }
                                        // The request is sent last, after the listener, the
                                        // message listener and the ad options are attached to the
                                        // builder.
                                        builder.a().a(AdsInitializer.buildRequest())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val liveEvent = source as SingleLiveEvent<*>
                @Suppress("UNCHECKED_CAST")
                val observer = extra as androidx.lifecycle.f0_2<Any?>
                // compareAndSet both checks and clears the pending flag in one step, so the value
                // is delivered once; later invocations see false and skip.
                if (liveEvent.pending.compareAndSet(true, false)) {
                    observer.a(value)
                }
            }
            else -> {
                val itemBinding = source as IncItemAlarmsAlarmBinding
                val alarm = extra as Alarm
                val list = listOf(
                    itemBinding.startIcon,
                    itemBinding.middleIcon,
                    itemBinding.endIcon
                )
                // All three slots start hidden, so a slot with no matching mission stays hidden.
                for (imageView in list) {
                    imageView.visibility = View.GONE
                }
                if (alarm.hasMissions) {
                    // Show up to three mission icons, each in its own slot
                    alarm.missions.take(3).forEachIndexed { index, mission ->
                        val missionId = mission.missionTask
                        // A mission whose task id has no match leaves its own slot hidden, because
                        // slots follow mission position: for missions [known, unknown, known],
                        // slots 0 and 2 show.
                        val task = Missions.missionTasks.firstOrNull { it.id == missionId }
                        if (task != null) {
                            val imageView = list[index]
                            imageView.setImageResource(task.iconSolid)
                            imageView.visibility = View.VISIBLE
                        }
                    }
                }
                val textView = itemBinding.titleText
                // Only missions past the three slots are counted: with 5 missions the label shows
                // a count of 5 − 3 = 2.
                val hasExtraMissions = alarm.hasMissions && alarm.missions.size > list.size
                textView.visibility = if (hasExtraMissions) View.VISIBLE else View.GONE
                if (hasExtraMissions) {
                    val btnMoreMission = textView
                    btnMoreMission.text =
                        btnMoreMission.context.getString(
                            R.string.mission_extra_count,
                            alarm.missions.size - list.size
                        )
                }

                val divider = itemBinding.divider
                // The divider needs both missions and a non-blank name.
                divider.visibility = if (alarm.hasMissions && !alarm.name.isBlank()) View.VISIBLE else View.GONE


                val label = itemBinding.subtitleText
                val nameBlank = alarm.name.isBlank()
                // isBlank treats a whitespace-only name as missing, so such a name is hidden
                // rather than shown.
                label.visibility = if (!nameBlank) View.VISIBLE else View.GONE
                if (!nameBlank) {
                    label.text = alarm.name
                }
            }
        }
    }
}
