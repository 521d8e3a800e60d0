/*
 * Turns a click into one of many screen actions chosen by an integer code: onClick switches on
 * function, casts the untyped target to the type that code expects and calls into it. The listener
 * keeps no state of its own, and each branch reads the target's current fields at click time.
 * Codes 0 to 27 each have a branch and any other code goes to the else branch, so a target whose
 * type does not match its code fails with a ClassCastException only when the view is clicked. Many
 * branches end by navigating, popping the back stack, updating a store or launching a permission
 * or settings request.
 */
package app.alarm.ui

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import alarms.MissionAdapter
import app.barcode.BarcodeConfigHelper
import app.chat3.ChatMessageActions
import common.getLinkUrl
import common.hasCameraPermission
import holder.PermissionHolder
import image.ImageHolder
import io.pelsalor.lib.common.widget.RoundedEditText
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.lib.mission.fragment.MissionFragment
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment
import io.pelsalor.lib.pm.fragment.BackgroundBatteryPermissionFragment
import io.pelsalor.lib.pm.fragment.NonStandardPermissionFragment
import io.pelsalor.lib.pm.fragment.NotificationPermissionFragment
import io.pelsalor.lib.pm.fragment.OverlayPermissionFragment
import io.pelsalor.lib.sc.fragment.ChatsFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.BriefingDayFragment
import io.pelsalor.superalarm.fragment.BriefingNightFragment
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import io.pelsalor.superalarm.fragment.SelectVibrationFragment
import io.pelsalor.superalarm.fragment.WakeUpCheckFragment
import io.pelsalor.superalarm.onboarding.FirstMissionSettingFragment
import io.pelsalor.superalarm.onboarding.FirstTimeSettingFragment
import io.pelsalor.superalarm.onboarding.FirstTimeUserReviewsFragment
import app.mission.ui.AbstractMissionFragment
import app.mission.ui.MissionStepFragment
import navigation.navigateSafely
import org.json.JSONObject
import premium.PremiumManager
import setup.SaveViewModel
import app.loader.BarcodeListUpdater
import app.loader.BarcodeStore
import app.loader.SentenceStore
import textfield.ClearableInput
import textfield.PasswordInput
import textfield.ResultHolder
import app.typing.MissionTypingAddFragment
import app.typing.SentenceListUpdater
import app.images.PhotoViewerDialog
import app.briefing.SnoozeViewModel

/**
 * The target is kept as Any and function picks the branch, so whoever builds the listener must
 * pair them correctly; for example, code 6 needs a ClearableInput and code 20 a PermissionHolder.
 */
class ActionClickListener(
    val target: Any,
    val function: Int,
): View.OnClickListener {
    /**
     * Fixes code 10, so clicks from this fragment run the mission-setting completion branch, which
     * saves the default alarm, reports analytics and pops the screen.
     */
    internal constructor(fragment: FirstMissionSettingFragment) : this(fragment, 10)
    /**
     * Fixes code 11, the time-setting completion branch, which stores the picked time before
     * saving the default alarm.
     */
    internal constructor(fragment: FirstTimeSettingFragment) : this(fragment, 11)

    /**
     * Only branch 3 looks at v; every other branch acts on target alone.
     */
    override fun onClick(v: View) {
        when (function) {
            0 -> {
                val fragment: BriefingDayFragment = target as BriefingDayFragment
                // Passes null to k on the day fragment's fourthSnoozeOptions; branch 1 does the
                // same for the night fragment after setting its flag.
                fragment.viewModel.fourthSnoozeOptions.k(null)
            }

            1 -> {
                val fragment: BriefingNightFragment = target as BriefingNightFragment
                // The flag is set before the view-model call, so anything reacting to that call
                // already sees shouldResetState as true.
                fragment.shouldResetState = true
                fragment.viewModel.fourthSnoozeOptions.k(null)
            }

            2 -> {
                val fragment: SelectMissionFragment = target as SelectMissionFragment
                fragment.navigateToAddMission()
            }

            3 -> {
                val fragment: SelectVibrationFragment = target as SelectVibrationFragment

                // A switch toggles itself before its click listener runs, so it is toggled here
                // only when a different view was clicked; toggling it again after a direct click
                // would undo the user's change.
                if (v != fragment.binding!!.volumeSwitch) {
                    fragment.binding!!.volumeSwitch.toggle()
                }

                // The state is read after the toggle, so the checkbox, slider and adapter follow
                // the new value. For example, a switch that was off becomes true, which checks
                // volumeCheck and enables both the slider and the adapter.
                val isChecked = fragment.binding!!.volumeSwitch.isChecked

                fragment.binding!!.volumeCheck.isChecked = isChecked
                fragment.binding!!.volumeSlider.isEnabled = isChecked
                fragment.adapter.setEnabled(isChecked)
                fragment.vibrator.cancel()
                // VibrationSelectProvider code 1 returns a copy of fragment.alarm whose
                // isVibrationOn equals the switch's checked state, so the update carries the value
                // just read.
                fragment.updateAlarm(VibrationSelectProvider(fragment, 1))
            }

            4 -> {
                // The view model comes from viewModelLazy.value and must be a SnoozeViewModel; its
                // fifthSnoozeOptions gets k(null), as in branches 0 and 1.
                val fragment: WakeUpCheckFragment = target as WakeUpCheckFragment
                (fragment.viewModelLazy.value as SnoozeViewModel).fifthSnoozeOptions.k(null)
            }

            5 -> {
                val helper: BarcodeConfigHelper = target as BarcodeConfigHelper
                // This opens the same destination as branch 17, reached through the helper's
                // fragment instead of a fragment target, with no arguments or options.
                com.bumptech.glide.d_2.R(helper.fragment)
                    .navigate(R.id.navigation_mission_barcode_add, null, null)
            }

            6 -> {
                val field: ClearableInput = target as ClearableInput
                val input = field.editText

                // Without an EditText nothing happens. If the text is null, only the clear is
                // skipped and refreshIconState still runs, so the icon follows the field.
                if (input != null) {
                    input.text?.clear()
                    field.refreshIconState()
                }
            }

            7 -> {
                val holder: ResultHolder = target as ResultHolder
                holder.onIconClick()
            }

            8 -> {
                val field: PasswordInput = target as PasswordInput
                val input = field.editText

                if (input != null) {
                    // The cursor position is captured before the transformation method is swapped,
                    // since replacing it can move the cursor. selectionEnd is -1 when there is no
                    // selection, and the check below skips that case. For example, a cursor at 5
                    // is put back at 5 after the toggle.
                    val selectionEnd = input.selectionEnd

                    // A PasswordTransformationMethod means the text is masked, so clearing it
                    // shows plain text; any other value, including null, gets the shared masking
                    // instance.
                    if (field.editText?.transformationMethod is PasswordTransformationMethod) {
                        field.editText!!.transformationMethod = null
                    } else {
                        field.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (selectionEnd >= 0) {
                        field.editText!!.setSelection(selectionEnd)
                    }

                    field.refreshIconState()
                }
            }

            9 -> {
                // The date picker's own header toggle. Its input-mode fields are private to
                // MaterialDatePicker, so the picker's toggle button is clicked instead.
                val fragment = target as com.google.android.material.datepicker.MaterialDatePicker<*>
                // requireView throws if the picker has no view. If the toggle id is not in the
                // layout, findViewById returns null and the click is skipped.
                fragment.requireView().findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
            }

            10 -> {
                // Saves the default alarm first, then reports the missionTask of the same
                // SaveViewModel, then pops back.
                val fragment: FirstMissionSettingFragment = target as FirstMissionSettingFragment
                (fragment.viewModel.value as SaveViewModel).saveDefaultAlarm()

                val context: Context = Analytics.applicationContext
                val analytics = Analytics.getClient(context)

                val jsonObject = JSONObject()
                jsonObject.put("selected_mission", (fragment.viewModel.value as SaveViewModel).mission.missionTask)

                // track is skipped when the user has opted out, but logEvent below runs either
                // way, so onboarding_completed is logged even then.
                if (!analytics.hasOptedOutTracking()) {
                    analytics.track("onboarding_mission_setting_completed", jsonObject, false)
                }

                Analytics.logEvent("onboarding_completed")

                com.bumptech.glide.d_2.R(fragment)
                    .popBackStack()
            }

            11 -> {
                val fragment: FirstTimeSettingFragment = target as FirstTimeSettingFragment
                // The !! throws if the controller is null. getTime(false) is written to alarmTime
                // before saveDefaultAlarm, so the saved alarm carries the picked time; swapping
                // the two steps would save the previous time.
                val timePickerDelegate = fragment.timePickerController!!

                (fragment.viewModel.value as SaveViewModel).alarmTime = timePickerDelegate.getTime(false)
                (fragment.viewModel.value as SaveViewModel).saveDefaultAlarm()

                Analytics.logEvent("onboarding_time_setting_completed")

                com.bumptech.glide.d_2.R(fragment)
                    .popBackStack()
            }

            12 -> {
                // Logs the reviews step and pops back; no view-model state changes here.
                val target_backup: FirstTimeUserReviewsFragment = target as FirstTimeUserReviewsFragment

                Analytics.logEvent("onboarding_user_reviews_completed")

                com.bumptech.glide.d_2.R(target_backup)
                    .popBackStack()
            }

            13 -> {
                val fragment: AbstractMissionFragment = target as AbstractMissionFragment

                // If the check passes, the mission is handed to the previous screen through its
                // saved-state handle under KEY_RESULT_MISSION. It is set before popBackStack so
                // that screen can read it on return. With no previous entry the value is dropped,
                // but the pop still happens. Otherwise the membership upgrade screen opens.
                if (PremiumManager.isValid(fragment.viewModel)) {
                    val mission: Mission = fragment.mission
                    val navController = com.bumptech.glide.d_2.R(fragment).nav

                    navController
                        .previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("KEY_RESULT_MISSION", mission)
                    navController.popBackStack()
                } else {
                    val navController = com.bumptech.glide.d_2.R(fragment)

                    navController.navigateSafely(
                        R.id.pr_navigation_membership_upgrade,
                        bundleOf(
                            Pair("KEY_APPLY_NAVBAR_INSETS", true),
                            Pair("KEY_APPLY_TOOLBAR_MARGIN", true),
                            Pair("KEY_BACK_TO_ALARMS", false)
                        )
                    )
                }
            }

            14 -> {
                val fragment: MissionFragment = target as MissionFragment
                com.bumptech.glide.d_2.R(fragment)
                    .popBackStack()
            }

            15 -> {
                val fragment: MissionStepFragment = target as MissionStepFragment
                fragment.missionHolder.onComplete()
            }

            16 -> {
                val target: Barcode = target as Barcode
                // The local target shadows the property with the Barcode cast; the barcode reaches
                // BarcodeStore inside a BarcodeListUpdater built with code 0.
                BarcodeStore.update(BarcodeListUpdater(0, target))
            }

            17 -> {
                val fragment: MissionBarcodeConfigFragment = target as MissionBarcodeConfigFragment
                com.bumptech.glide.d_2.R(fragment)
                    .navigate(R.id.navigation_mission_barcode_add, null, null)
            }

            18 -> {
                val fragment: MissionTypingAddFragment = target as MissionTypingAddFragment
                // binding!! throws if the binding is null; binding.second must be the
                // RoundedEditText that holds the sentence.
                val editable: Editable? = (fragment.binding!!.second as RoundedEditText).text

                if (editable != null) {
                    val text = editable.toString()
                    // The trimmed text is used for both the check and the stored sentence: "  wake
                    // up " becomes "wake up". Whitespace-only input ends the branch without saving
                    // or dismissing, so the dialog stays open.
                    val str = text.trim()

                    if (!str.isBlank()) {
                        // An existing sentence is copied with only its text replaced, keeping its
                        // other fields; with none, a new MY_SENTENCE is made. The dialog is
                        // dismissed only after the store update.
                        val sentence = (fragment.sentence.value as Sentence?)
                            ?.copy(text = str)
                            ?: Sentence(text = str, category = Sentence.Category.MY_SENTENCE)

                        SentenceStore.update(SentenceListUpdater(1, sentence))

                        fragment.dismiss()
                    }
                }
            }

            19 -> {
                val holder: ChatMessageActions = target as ChatMessageActions
                val fragment: Fragment = holder.fragment
                // The link comes from getLinkUrl for the hosting activity and opens through an
                // ACTION_VIEW intent, so the system picks the handling app.
                val url: Uri = Uri.parse(
                    getLinkUrl(fragment.requireActivity())
                )
                val intent = Intent("android.intent.action.VIEW", url)
                fragment.startActivity(intent)
            }

            20 -> {
                val holder: PermissionHolder = target as PermissionHolder
                val fragment: Fragment = holder.first as Fragment

                // There are three cases. With camera permission, the camera opens. When the system
                // says a rationale should be shown, which happens after an earlier denial, the
                // app-details settings screen opens through holder.third. Otherwise holder.second
                // requests the permission.
                if (hasCameraPermission(fragment.requireContext())) {
                    holder.openCamera()
                } else if (fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    (holder.third as ActivityResultLauncher<Intent>).launch(
                        Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", fragment.requireContext().packageName, null)
                        )
                    )
                } else {
                    (holder.second as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
                }
            }

            21 -> {
                val fragment: ChatsFragment = target as ChatsFragment
                // Navigates to the chat screen with a null KEY_CHAT_KEY. For example, from another
                // screen or from a chat opened with key "abc" it navigates, while from a chat with
                // no key it stops.
                val navController = com.bumptech.glide.d_2.R(fragment).nav

                val destination = navController.currentDestination

                // Already on the chat screen without a chat key: nothing to open.
                if (destination != null && destination.id == R.id.sc_navigation_chat) {
                    val str: String? = navController.currentBackStackEntry
                        ?.arguments
                        ?.getString("KEY_CHAT_KEY")

                    if (str == null) {
                        return
                    }
                }

                navController.navigateSafely(
                    R.id.sc_navigation_chat,
                    bundleOf(Pair("KEY_CHAT_KEY", null))
                )
            }

            22 -> {
                val dialog: PhotoViewerDialog = target as PhotoViewerDialog
                dialog.dismiss()
            }

            23 -> {
                // The FAQ screen hands over its binding (FaqFragment), not an image holder.
                val holder = target as bindings.OverlayPermissionBinding
                // holder.third must be a NestedScrollView. Scrolling by minus the current offsets
                // returns the view to the top-left: with scrollY 640 and scrollX 0, the call is
                // smoothScrollBy(0, -640).
                val scrollView: NestedScrollView = holder.third as NestedScrollView

                scrollView.smoothScrollBy(
                    0 - scrollView.scrollX,
                    0 - scrollView.scrollY
                )
            }

            24 -> {
                val fragment: BackgroundBatteryPermissionFragment = target as BackgroundBatteryPermissionFragment

                // When d_2.X is true for the context, the screen pops. Otherwise a
                // battery-optimisation exemption request for this package opens through the
                // fragment's launcher. Branches 26 and 27 follow the same pop-or-request pattern.
                if (com.bumptech.glide.d_2.X(fragment.requireContext())) {
                    com.bumptech.glide.d_2.R(fragment)
                        .popBackStack()
                } else {
                    val permissionLauncher = fragment.permissionLauncher
                    val uri = Uri.parse("package:" + fragment.requireContext().packageName)

                    permissionLauncher.launch(
                        Intent(
                            "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                            uri
                        )
                    )
                }
            }

            25 -> {
                val fragment: NonStandardPermissionFragment = target as NonStandardPermissionFragment

                // UiActionHandler code 18 and ArgumentLambda code 14 are built for the same
                // fragment and passed with the context to c_2.x. The success handler is wrapped in
                // a lambda that forwards its argument.
                val success = UiActionHandler(fragment, 18)

                val error = ArgumentLambda<Unit>(fragment, 14)

                com.bumptech.glide.c_2.x(
                    fragment.requireContext(),
                    { success(it) },
                    error
                )
            }

            26 -> {
                val fragment: NotificationPermissionFragment = target as NotificationPermissionFragment

                // When d_2.Z is true for the context, the screen pops; otherwise
                // POST_NOTIFICATIONS is requested through the fragment's launcher.
                if (com.bumptech.glide.d_2.Z(fragment.requireContext())) {
                    com.bumptech.glide.d_2.R(fragment)
                        .popBackStack()
                } else {
                    fragment.permissionLauncher
                        .launch("android.permission.POST_NOTIFICATIONS")
                }
            }

            27 -> {
                val fragment: OverlayPermissionFragment = target as OverlayPermissionFragment

                // Settings.canDrawOverlays decides the outcome. If permission is granted, the
                // screen pops; if not, the overlay settings page for this package opens through
                // the fragment's launcher.
                if (Settings.canDrawOverlays(fragment.requireContext())) {
                    com.bumptech.glide.d_2.R(fragment)
                        .popBackStack()
                } else {
                    val permissionLauncher = fragment.permissionLauncher
                    val uri = Uri.parse("package:" + fragment.requireContext().packageName)

                    permissionLauncher.launch(
                        Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            uri
                        )
                    )
                }
            }

            else -> {
                (target as ui.SelectMissionAdapter).fragment.navigateToAddMission()
            }
        }
    }
}
