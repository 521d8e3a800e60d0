/*
 * Dispatches many unrelated UI and data callbacks through one callable object. A handler is built
 * with a target object and a branch number, and each invoke call runs the branch's code with the
 * input given at that point. Depending on the branch, this refreshes list adapters, updates view
 * bindings, launches activity results, writes to the realtime database or the wake-up check store,
 * or returns a computed value. The only state a handler owns is its target and branch; everything
 * else it reads or mutates lives in the target object or in shared singletons such as AlarmStore
 * and MissionTasks.
 */
package app.alarm.ui

import app.mission.barcode.MissionObjectAdapter
import app.mission.barcode.SentenceItem
import app.mission.barcode.TypingCollectionAdapter
import android.content.Intent
import android.graphics.Paint
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import callbacks.ObjectDetectionListener
import views.FrameState
import app.mission.isCompleted
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import detection.DetectionHolder
import io.pelsalor.lib.ads.widget.AdMessageView
import io.pelsalor.lib.mission.data.ExtraShake
import io.pelsalor.lib.mission.data.ExtraStep
import io.pelsalor.lib.mission.data.MissionTask
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment
import io.pelsalor.lib.mission.fragment.MissionShakeConfigFragment
import io.pelsalor.lib.mission.fragment.MissionStepConfigFragment
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeAddFragment
import io.pelsalor.lib.mission.fragment.typing.MissionTypingCollectionFragment
import io.pelsalor.lib.pm.fragment.NonStandardPermissionFragment
import io.pelsalor.lib.pm.fragment.PermissionSettingsFragment
import io.pelsalor.lib.pog.fragment.PowerOffGuardFragment
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.lib.premium.fragment.MembershipStatusFragment
import io.pelsalor.lib.settings.fragment.FaqFragment
import io.pelsalor.lib.shared.service.MessagingService
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.WakeUpCheck
import io.pelsalor.superalarm.fragment.AlreadyAwakeVerificationFragment
import io.pelsalor.superalarm.fragment.SelectMissionAddFragment
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.onboarding.FirstMissionSettingFragment
import items.MissionAddItem
import items.MissionItem
import listeners.ItemsListener
import yj.MembershipCache
import app.mission.ui.AbstractMissionFragment
import app.mission.ui.MissionMemoryFragment
import app.mission.ui.MissionObjectFragment
import app.mission.ui.MissionStepFragment
import tasks.MissionTasks
import units.dp
import app.membership.MembershipUpgradeSheet
import app.label.ImageLabel
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * The target is cast inside invoke to the type the chosen branch expects, so a target that does
 * not match its branch fails with ClassCastException on the first call rather than at
 * construction.
 */
class UiActionHandler(
    private val target: Any,
    private val branch: Int,
) : Function1<Any?, Any> {
    /**
     * Builds the branch 22 handler, where the target string is the messaging token to store once a
     * user id arrives as the input.
     */
    constructor(service: MessagingService, target: String) : this(target, 22)

    /**
     * Most branches act only through side effects on the target; branches 13 and 16 also produce a
     * value (a day name or a string) as the result.
     */
    override fun invoke(input: Any?): Any = when (branch) {
        22 -> run {
            val token = target as String
            val uid = input as String?
            if (uid != null) {
                // updateChildren merges only the two keys fcmToken and platform under users/<uid>,
                // leaving other children of that user node as they are.
                FirebaseDatabase.getInstance().reference.child("users").child(uid)
                    .updateChildren(mapOf("fcmToken" to token, "platform" to "android"))
            }
        }
        14 -> run {
            val holder = target as DetectionHolder
            val list = input as List<*>
            // An empty detection list is dropped here, so the listener is only called with at
            // least one item.
            if (list.isNotEmpty()) {
                (holder.listener as ItemsListener?)?.onItems(list)
            }
        }
        0 -> run {
            val fragment = target as AlreadyAwakeVerificationFragment
            Toast.makeText(fragment.requireContext(), R.string.wuc_verification_completed, Toast.LENGTH_SHORT).show()
            // The stored alarm is updated first, then the live value is cleared and the persisted
            // record reset with 0L and null; if no wake-up check or alarm is present, only the
            // toast is shown.
            AlarmStore.wakeUpCheck.value?.alarm?.let { alarm ->
                AlarmStore.updateAlarm(alarm)
                AlarmStore.mutableWakeUpCheck.value = null
                AlarmStore.saveWakeUpCheck(0L, null)
            }
            com.bumptech.glide.d_2.R(fragment).q()
        }
        1 -> run {
            val fragment = target as SelectMissionAddFragment
            // Each mission is paired with its own isCompleted() result so the adapter can mark
            // finished missions.
            val missions = MissionTasks.missionTasks.map { mission -> MissionAddItem(mission, mission.isCompleted()) }
            fragment.adapter.submitList(missions)
        }
        4 -> run {
            val fragment = target as FirstMissionSettingFragment
            val missions = MissionTasks.missionTasks.map { mission ->
                MissionItem(mission, mission.isCompleted())
            }.toMutableList()
            // Appends a "NONE" entry after all real missions, passing true for the flag the other
            // items get from isCompleted().
            val item = MissionItem(
                MissionTask(
                    "NONE",
                    R.string.mission_none,
                    R.drawable.ic_mission_none,
                    R.drawable.ic_mission_none,
                    R.color.ds_gray_600,
                    0,
                    false,
                ),
                true,
            )
            missions.add(item)
            fragment.adapter.submitList(missions)
        }
        6 -> run {
            val fragment = target as MissionMemoryFragment
            fragment.binding.quiz.visibility = View.GONE
        }
        18 -> run {
            val fragment = target as NonStandardPermissionFragment
            // The Intent comes from the input, so callers decide which permission screen is
            // opened; the launcher returns its result to the fragment.
            fragment.permissionLauncher.launch(input as Intent)
        }
        19 -> run {
            val fragment = target as PermissionSettingsFragment
            fragment.settingsLauncher.launch(input as Intent)
        }
        3 -> run {
            val adapter = target as MissionObjectAdapter
            val position = input as Int
            // Both the previously selected row and the new one are notified so the old highlight
            // clears and the new one draws; selecting the same row again notifies it twice, and a
            // null previous position notifies only the new row.
            val last = adapter.selectedPosition
            last?.let { adapter.notifyItemChanged(it) }
            adapter.notifyItemChanged(position)
            adapter.selectedPosition = position
        }
        20 -> run {
            val view = target as AdMessageView
            val ad = input as NativeAd
            val lifecycleOwner = view.lifecycleOwner
            // With no lifecycle owner nothing is bound, and an owner whose state is below CREATED
            // returns early so a discarded view is never filled.
            if (lifecycleOwner != null) {
                val lifecycle = (lifecycleOwner as LifecycleOwner).lifecycle
                if (lifecycle.currentState < Lifecycle.State.CREATED) {
                    return@run
                }
                val adView = view.adView
                val headline = adView.findViewById<MaterialTextView>(R.id.ad_headline)
                if (headline != null) {
                    val content = ad.headline
                    // The headline view is registered with the ad view even when the text is null
                    // or empty; it is only hidden, not unregistered.
                    adView.headlineView = headline
                    if (content.isNullOrEmpty()) {
                        headline.visibility = View.GONE
                    } else {
                        headline.visibility = View.VISIBLE
                        headline.text = content
                    }
                }
                val icon = adView.findViewById<AppCompatImageView>(R.id.ad_icon)
                if (icon != null) {
                    val adIcon = ad.icon
                    adView.iconView = icon
                    // A missing icon or icon drawable hides the icon view, while the view itself
                    // stays registered as the ad's icon view.
                    if ((adIcon?.drawable) == null) {
                        icon.visibility = View.GONE
                    } else {
                        icon.visibility = View.VISIBLE
                        icon.setImageDrawable(adIcon.drawable)
                    }
                }
                // setNativeAd runs after the asset views are registered and filled, and the ad is
                // then kept on the view.
                adView.setNativeAd(ad)
                view.nativeAd = ad
            }
        }
        15 -> run {
            val holder = target as DetectionHolder
            val objects = input as List<ImageLabel>
            if (objects.isNotEmpty()) {
                val listener = holder.listener as ObjectDetectionListener?
                if (listener != null) {
                    val fragment = listener.fragment as MissionObjectFragment
                    val detectableObject = fragment.detectableObject.value
                    val callbacks = fragment.pendingCallbacks
                    val binding = fragment.binding
                    // Detection results only count while the camera preview is ready
                    if (binding != null && binding.frameOverlayView.currentState == FrameState.READY) {
                        // A frame counts as a hit when any label's index belongs to the target
                        // object's indices and its confidence reaches 0.6 for "COMPUTER" or 0.7
                        // otherwise; a label at 0.65 counts only for "COMPUTER". With no target
                        // object the index set is empty, so every frame records false.
                        val objectDetected = objects.any { label ->
                            label.index in detectableObject?.indices.orEmpty() &&
                                label.confidence >= (if (detectableObject?.id == "COMPUTER") 0.6 else 0.7)
                        }
                        // pendingCallbacks is a sliding window of the last five frame results;
                        // adding a sixth drops the oldest, so the size never stays above five.
                        callbacks.addLast(objectDetected)
                        if (callbacks.size > 5) {
                            fragment.pendingCallbacks.removeFirst()
                        }
                        if (fragment.pendingCallbacks.size == 5) {
                            val objectDetectedInLast5Callbacks = fragment.pendingCallbacks.all { it }
                            // Success needs five hits in a row; one miss among the last five
                            // resets the chance until it leaves the window.
                            if (objectDetectedInLast5Callbacks) {
                                // Switching the overlay to ACTIVE also stops further frames from
                                // being recorded, since results are only appended while it is
                                // READY.
                                fragment.binding!!.frameOverlayView.currentState = FrameState.ACTIVE
                                // The title fades in after a 400 ms delay over 400 ms, and
                                // onDetectionSucceeded runs when that animation ends.
                                fragment.binding!!.titleText.animate().alpha(1f).setStartDelay(400L).setDuration(400L)
                                    .withEndAction {
                                        fragment.onDetectionSucceeded()
                                    }.start()
                                fragment.viewModel.stop()
                                val overlay = fragment.binding!!.frameOverlayView
                                // onDetectionFinished runs 800 ms after success, after the
                                // viewModel has been stopped.
                                overlay.postDelayed({
                                    fragment.onDetectionFinished()
                                }, 800L)
                            }
                        }
                    }
                }
            }
        }
        12 -> run {
            val fragment = target as MissionTypingCollectionFragment
            val sentences = input as List<Sentence>
            // The submitted list is a type 1 item, then every sentence of the fragment's category
            // as type 2 items, then a type 3 item; with no matching sentences it is just the first
            // and last items.
            val collection = buildList {
                this += SentenceItem(1,null)
                addAll(sentences
                    .filter { sentence ->
                        sentence.category == fragment.category
                    }
                    .map { sentence ->
                        SentenceItem(2, sentence)
                    })
                this += SentenceItem(3,null)
            }
            (fragment.adapter as TypingCollectionAdapter).submitList(collection)
        }
        21 -> run {
            val fragment = target as PowerOffGuardFragment
            // The consent flag is stored as true before the accessibility settings screen is
            // opened.
            com.bumptech.glide.d_2.d.edit().putBoolean("pog_ap_consent_granted", true).apply()
            fragment.openAccessibilitySettings()
        }
        10 -> run {
            val fragment = target as MissionStepFragment
            fragment.updateSteps(0)
        }
        2 -> run {
            val fragment = target as WakeUpCheckWaitingFragment
            val wucData = input as WakeUpCheck?
            if (wucData == null) {
                fragment.finishWaiting()
            } else {
                // Milliseconds until the check time; if that time has already passed the value is
                // negative, and it is passed to the countdown unchanged.
                val remainingTime = wucData.time - System.currentTimeMillis()
                WakeUpCheckCountdown(remainingTime, wucData, fragment, fragment.requireContext()).start(fragment.requireView())
            }
        }
        8 -> run {
            val fragment = target as MissionShakeConfigFragment
            val extraShake = input as ExtraShake
            val binding = fragment.binding!!
            // The buttons keep the count within 10..1000: at 10 decrease is disabled, at 1000
            // increase is disabled.
            binding.decreaseCountButton.isEnabled = extraShake.shakeCount > 10
            binding.increaseCountButton.isEnabled = extraShake.shakeCount < 1000
            binding.shakeCountText.text = String.format(Locale.getDefault(), "%d", extraShake.shakeCount)
            // The text shrinks from 60 to 48 once the count reaches four digits, which here means
            // exactly 1000.
            if (extraShake.shakeCount < 1000) {
                binding.shakeCountText.textSize = 60f
            } else {
                binding.shakeCountText.textSize = 48f
            }
            // The mission is copied with the new extra and handed back, so every count change is
            // pushed to the fragment's mission.
            fragment.updateMission(fragment.mission.copy(extra = extraShake.toExtra()))
        }
        5 -> run {
            val fragment = target as AbstractMissionFragment
            val actionButton = fragment.getActionButton()
            // Missions that fail the membership check get a 16 dp lock icon before the text,
            // tinted with the button's own text colors; valid ones have the icon removed.
            if (!MembershipCache.isValid(fragment.mission)) {
                actionButton.setIconResource(R.drawable.ds_ic_mini_lock_closed)
                actionButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                actionButton.iconSize = dp(actionButton.context, 16f)
                actionButton.iconTint = actionButton.textColors
            } else {
                actionButton.icon = null
            }
        }
        9 -> run {
            val fragment = target as MissionStepConfigFragment
            val step = input as ExtraStep
            val binding = fragment.binding!!
            // Progress is the count over the 2000 maximum, so 500 steps gives 0.25 and 2000 gives
            // 1.0.
            binding.trackAnimation.progress = step.stepCount.toFloat() / 2000f
            // The buttons keep the count within 10..2000, and the text shrinks from 60 to 48 at
            // 1000 or more.
            binding.decreaseCountButton.isEnabled = step.stepCount > 10
            binding.increaseCountButton.isEnabled = step.stepCount < 2000
            binding.stepCountText.text = String.format(Locale.getDefault(), "%d", step.stepCount)
            if (step.stepCount < 1000) {
                binding.stepCountText.textSize = 60f
            } else {
                binding.stepCountText.textSize = 48f
            }
            // The extra animation starts only when the count first goes above 700 while it is
            // hidden, so later changes above 700 do not restart it; the message fades in over 500
            // ms after a 1500 ms delay.
            if (step.stepCount > 700) {
                if (binding.ufoAnimation.visibility != View.VISIBLE) {
                    binding.ufoAnimation.playAnimation()
                    binding.ufoAnimation.visibility = View.VISIBLE
                    binding.ufoMessageText.alpha = 0f
                    binding.ufoMessageText.animate().alpha(1f).setDuration(500L).setStartDelay(1500L).start()
                    binding.ufoMessageText.visibility = View.VISIBLE
                }
            } else if (binding.ufoAnimation.visibility == View.VISIBLE) {
                binding.ufoAnimation.cancelAnimation()
                binding.ufoAnimation.visibility = View.GONE
                binding.ufoMessageText.animate().cancel()
                binding.ufoMessageText.visibility = View.GONE
            }
            fragment.updateMission(fragment.mission.copy(extra = step.toExtra()))
        }
        11 -> run {
            val fragment = target as MissionBarcodeAddFragment
            val count = input as Int?
            fragment.barcodeAddBinding!!.torchButton.isSelected = count != null && count == 1
        }
        7 -> run {
            val fragment = target as MissionObjectConfigFragment
            val versionCode = input as Int?
            fragment.binding!!.saveButton.isEnabled = versionCode == null || versionCode != -1
            fragment.requireActivity().invalidateOptionsMenu()
        }
        17 -> run {
            val fragment = target as FaqFragment
            val y = input as Int
            val binding = fragment.binding!!
            val scrollView = binding.scrollView as NestedScrollView
            // Scrolls vertically to the given y offset with the x offset fixed at 0.
            scrollView.smoothScrollTo(0, y)
        }
        16 -> run {
            // Returns a marker string when the element is the collection itself, so printing a
            // collection that contains itself does not recurse.
            if (input === target as AbstractCollection<*>) "(this Collection)" else input.toString()
        }
        23 -> run {
            val fragment = target as MembershipStatusFragment
            val membershipStatus = input as MembershipStatus?
            if (membershipStatus != null) {
                val binding = fragment.binding!!
                val plus = binding.plusGroup
                val plusIcon = binding.plusIcon
                val proIcon = binding.proIcon
                // PRO shows only the pro icon; PLUS shows the plus icon, and the plus group only
                // when the remote config flag is true; any other tier hides all three.
                when (membershipStatus.membershipTier) {
                    MembershipStatus.MembershipTier.PRO -> {
                        proIcon.visibility = View.VISIBLE
                        plusIcon.visibility = View.GONE
                        plus.visibility = View.GONE
                    }
                    MembershipStatus.MembershipTier.PLUS -> {
                        proIcon.visibility = View.GONE
                        plusIcon.visibility = View.VISIBLE
                        if (FirebaseRemoteConfig.getInstance().getBoolean("arc_display_ads_switch_for_plus_users")) {
                            plus.visibility = View.VISIBLE
                        } else {
                            plus.visibility = View.GONE
                        }
                    }
                    else -> {
                        proIcon.visibility = View.GONE
                        plusIcon.visibility = View.GONE
                        plus.visibility = View.GONE
                    }
                }
                val name = binding.membershipName
                val membershipName = membershipStatus.membershipName
                // The two "@"-prefixed placeholder names are swapped for localized strings; any
                // other name is shown as is, and a null name as empty text.
                val nameText = if (membershipName == "@pro_membership") fragment.getString(R.string.pr_membership_status_name_pro) else if (membershipName == "@plus_membership") fragment.getString(R.string.pr_membership_status_name_plus) else membershipName ?: ""
                name.text = nameText
                val type = binding.membershipType
                val membershipType = membershipStatus.membershipType
                // Monthly and yearly map to their labels, both lifetime types share one label, and
                // any other type leaves the text empty.
                val typeText = when (membershipType) {
                    MembershipStatus.MembershipType.PRO_MONTHLY -> fragment.getString(R.string.pr_membership_status_type_monthly)
                    MembershipStatus.MembershipType.PRO_YEARLY -> fragment.getString(R.string.pr_membership_status_type_yearly)
                    MembershipStatus.MembershipType.PRO_LIFETIME, MembershipStatus.MembershipType.PLUS_LIFETIME -> fragment.getString(R.string.pr_membership_status_type_lifetime)
                    else -> ""
                }
                type.text = typeText
                val expiry = binding.membershipExpiry
                val expiryTimeMillis = membershipStatus.expiryTimeMillis
                // With an expiry time the date is formatted with day and year and put into the
                // expiry string; without one the lifetime text is shown.
                expiry.text = if (expiryTimeMillis != null) {
                    val expiryDate = DateUtils.formatDateTime(fragment.context, expiryTimeMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
                    fragment.getString(R.string.pr_membership_status_expiry_date, expiryDate) ?: fragment.getString(R.string.pr_membership_status_expiry_date_lifetime)
                } else {
                    fragment.getString(R.string.pr_membership_status_expiry_date_lifetime)
                }
                val orderGroup = binding.orderGroup
                val orderIdText = membershipStatus.orderId
                // A null or blank order id hides the whole order group; otherwise the id is shown
                // underlined and made clickable.
                val isOrderIdEmpty = orderIdText == null || orderIdText.isBlank()
                orderGroup.visibility = if (isOrderIdEmpty) View.GONE else View.VISIBLE
                if (!isOrderIdEmpty) {
                    val orderId = binding.orderIdText
                    orderId.text = membershipStatus.orderId
                    orderId.paintFlags = orderId.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    orderId.setOnClickListener(AlarmActionClickListener(18, orderGroup, membershipStatus))
                }
            } else {
                // A null status shows a not-found toast instead of filling the screen.
                Toast.makeText(fragment.context, R.string.pr_membership_status_not_found, Toast.LENGTH_SHORT).show()
                com.bumptech.glide.d_2.R(fragment).q()
            }
        }
        13 -> run {
            val locale = target as Locale
            val day = input as Int
            // DayOfWeek.of accepts 1 (Monday) to 7 (Sunday) and throws DateTimeException outside
            // that range; for 1 and an English locale the short name is "Mon".
            DayOfWeek.of(day).getDisplayName(TextStyle.SHORT, locale)
        }
        else -> run {
            // Every branch number not listed above lands here; the sheet is dismissed once a
            // non-null status arrives, and a null status leaves it open.
            val fragment = target as MembershipUpgradeSheet
            val membershipStatus = input as MembershipStatus?
            if (membershipStatus != null) {
                fragment.dismiss()
            }
        }
    }
}
