/*
 * Handles many kinds of clicks through one listener class: actionId picks a branch, and target and
 * payload are cast to the types that branch expects, so a listener built with a mismatched pair
 * fails with a ClassCastException when tapped. Branches navigate between screens, open date
 * pickers, dialogs and bottom sheets, push mission or sentence data into fragments, open banner
 * links and copy text to the clipboard. The class keeps no state of its own between clicks;
 * everything it touches comes from its constructor arguments or from shared holders such as
 * SentenceStore and MissionRegistry. Any id without its own branch treats target as a
 * ListenerHolder and payload as a wrapped listener.
 */
package app.alarm.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.adapter.BannerClickHandler
import alarms.ButtonViewHolder
import alarms.CountdownViewHolder
import app.analytics.mixpanel
import app.barcode.BarcodeConfigHelper
import app.barcode.MissionBarcodeBottomFragment
import app.binding.DialogBinding
import app.chat.ChatListAdapter
import alarm.countdown.CountdownPresenter
import app.loader.SentenceStore
import app.mission.ui.MathMissionFragment
import app.missions.MissionRegistry
import app.navigation.safeNavigate
import app.onboarding.FirstMissionHolder
import app.picker.DatePickerLayoutObserver
import rateapp.RateAppFragment
import app.typing.SentenceListUpdater
import app.typing.TypingHelper
import app.widget.ListenerHolder
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOverlayClickListener
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.data.MissionTask
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.lib.ra.widget.WavingHandView
import io.pelsalor.lib.sc.data.Chat
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.CountdownAppBanner
import io.pelsalor.superalarm.data.StandardAppBanner
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import app.rate.handAnimation
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.time.ZoneId

/**
 * The roles of target and payload change with actionId: id 0 takes the alarms fragment as target
 * and the alarm as payload, while id 1 takes the dialog binding as target and the edit fragment as
 * payload.
 */
class AlarmActionClickListener(
    val actionId: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(actionId)
        {
            0 -> {
                val fragment = target as AlarmsFragment
                val alarm = payload as Alarm

                val navController = com.bumptech.glide.d_2.R(fragment)
                // The alarm is passed to the navigation_edit_alarm destination in the bundle under
                // KEY_ALARM.
                navController.safeNavigate(
                    R.id.navigation_edit_alarm,
                    bundleOf("KEY_ALARM" to alarm)
                )
            }
            1 -> {
                val binding = target as DialogBinding
                val fragment = payload as EditAlarmFragment
                val checkBox = binding.root as CheckBox

                // Manually toggle the checkbox programmatically
                checkBox.isChecked = !checkBox.isChecked
                // The box toggled itself before this listener and is flipped back above, so it
                // shows the state before the tap: unticking a set date drops it instead of opening
                // the picker.
                if (checkBox.isChecked) {
                    fragment.alarm = fragment.alarm.copy(specificDate = null)
                    // The label is redrawn right away because only the alarm copy changed, not the
                    // view.
                    fragment.updateDateLabel()
                    return
                }

                // Only today and later dates can be picked
                val today = MaterialDatePicker.todayInUtcMilliseconds()
                // setStart limits which months the calendar shows, while the validator disables
                // earlier days inside the current month; both use today at UTC midnight, so they
                // agree on where the range begins.
                val constraintsBuilder = CalendarConstraints.Builder()
                    .setStart(today)
                    .setValidator(DateValidatorPointForward.from(today))
                    .build()

                val context = fragment.requireContext()
                // The picker opens on the stored date turned into UTC midnight milliseconds, the
                // form MaterialDatePicker works in, or on today when the alarm has no date;
                // converting in UTC keeps the same calendar day the picker will show.
                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setSelection(fragment.alarm.specificDate?.atStartOfDay(ZoneId.of("UTC"))?.toInstant()?.toEpochMilli() ?: today)
                    .setCalendarConstraints(constraintsBuilder)
                    .setTheme(R.style.Calendar_ThemeOverlay_MaterialCalendar)
                    .build()

                datePicker.lifecycle.addObserver(DatePickerLayoutObserver(datePicker, context))

                // Show the date picker
                datePicker.show(fragment.childFragmentManager, "datePicker")

                // The chosen value arrives as UTC midnight milliseconds and goes to
                // EditAlarmUpdater kind 1, which turns it into a LocalDate and clears the repeat
                // days.
                val onDateSelected = EditAlarmUpdater(fragment, 1)
                datePicker.addOnPositiveButtonClickListener { selectedDate ->
                    onDateSelected(selectedDate)
                }
            }
            2 -> {
                val fragment = target as SelectMissionFragment
                val selectedMissions = payload as ArrayList<Mission>
                // Assigning replaces the whole list held by missionsData; MissionReorderCallback
                // writes reordered lists into the same holder.
                fragment.missionsData.value = selectedMissions
            }
            3 -> {
                val helper = target as BarcodeConfigHelper
                val barcode = payload as Barcode
                val barcodeBottomSheetFragment = MissionBarcodeBottomFragment()
                val hostFragment = helper.fragment
                // The barcode reaches the bottom sheet only through its arguments under
                // KEY_BARCODE, which survive the sheet being recreated.
                barcodeBottomSheetFragment.arguments = bundleOf("KEY_BARCODE" to barcode)
                barcodeBottomSheetFragment.show(hostFragment.childFragmentManager, null)
            }
            4 -> {
                val sentence = payload as Sentence
                (target as TypingHelper).apply{
                    // Only sentences in the MY_SENTENCE category open the editor; a tap on a
                    // sentence of any other category does nothing here.
                    if (sentence.category == Sentence.Category.MY_SENTENCE) {
                        fragment.openSentenceEditor(sentence)
                    }
                }
            }
            5 -> {
                // The fragment is held weakly so this listener does not keep it alive; if it has
                // already been collected, get() returns null and the tap is ignored.
                val activity =  (target as WeakReference<Fragment>).get()
                val arrowIcon = payload as WavingHandView
                if(activity!=null)
                {
                    // The event is logged only when the fragment still exists, just before the
                    // rate dialog opens.
                    mixpanel("rate_app_trigger_clicked")
                    val dialog = RateAppFragment()
                    dialog.show(activity.childFragmentManager, null)
                    // Runs in the view lifecycle scope, which hides the hand once the dialog is
                    // open. If the view is destroyed first, the coroutine is cancelled.
                    activity.viewLifecycleOwner.lifecycleScope.launch {
                        arrowIcon.apply {
                            handAnimation(1, this)
                        }
                    }
                }
            }
            // Balloon's own click handlers; its dismiss-on-click settings stay with Balloon.
            6 -> (target as OnBalloonClickListener).onBalloonClick(view)
            // The overlay callback takes no view, so none is passed on.
            7 -> (target as OnBalloonOverlayClickListener).onBalloonOverlayClick()
            8 -> {
                val fragment = target as MathMissionFragment
                val buttonText = payload as String
                // Haptic feedback runs on every digit press, including presses that are then
                // rejected.
                view.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
                val currentText = fragment.binding!!.answer.text.toString()
                // An answer of exactly "0" takes no more digits and the press only vibrates, so
                // leading zeros such as "05" cannot form; otherwise the digit is appended, e.g.
                // "12" plus "3" gives "123".
                if (currentText == "0") {
                    fragment.vibrateShort()
                } else {
                    val newText = currentText + buttonText
                    fragment.binding!!.answer.setText(newText)
                    // setSelection throws when the index falls outside the text; that case becomes
                    // a short vibration instead of a crash.
                    try {
                        // Move cursor to the end
                        fragment.binding!!.answer.setSelection(fragment.binding!!.answer.text?.length ?: 0)
                    }
                    catch (exception: Exception)
                    {
                        fragment.vibrateShort()
                    }
                }
            }
            9 -> {
                val sentence = target as Sentence
                (payload as MissionTypingConfigFragment).apply {
                    // The sentence is published through SentenceStore before observerAttached is
                    // set, so the flag is raised only once the store holds the new value.
                    SentenceStore.setSentence(SentenceListUpdater(1, sentence))
                    observerAttached.set(true)
                }
            }
            10 -> {
                val chatSelected = payload as Chat
                (target as chat.ChatsAdapter).apply {
                    val navController = com.bumptech.glide.d_2.R(fragment).nav
                    val chatKey = chatSelected.key
                    val currentDestination = navController.currentDestination
                    // When the chat screen is already showing the same chat key, the tap returns
                    // without navigating, so repeated taps do not stack copies of one chat on the
                    // back stack; a different key, or any other current screen, navigates.
                    if (currentDestination != null && currentDestination.id == R.id.sc_navigation_chat) {
                        val currentArgs = navController.currentBackStackEntry?.arguments?.getString("KEY_CHAT_KEY")
                        if (currentArgs == chatKey) {
                            return
                        }
                    }
                    navController
                        .safeNavigate(
                            R.id.sc_navigation_chat,
                            bundleOf("KEY_CHAT_KEY" to chatKey)
                        )
                }
            }
            11 -> {
                val countdownAppBanner = target as CountdownAppBanner
                val holder = payload as CountdownViewHolder
                // An empty url means the banner has no link, and the tap does nothing.
                if (countdownAppBanner.url.isNotEmpty()) {
                    // startActivity throws ActivityNotFoundException when no app can handle the
                    // link; the error is printed and the tap is dropped instead of crashing.
                    try {
                        // Create an intent to open the URL in a browser
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(countdownAppBanner.url))
                        holder.itemView.context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            12 -> {
                val presenter = target as BannerClickHandler
                val appBanner = payload as CountdownAppBanner
                // The handler receives the banner that was tapped.
                presenter.onClose(appBanner)
            }
            13 -> {
                val standardAppBanner = target as StandardAppBanner
                val holder = payload as ButtonViewHolder
                // Same rule as the countdown banner: an empty url is ignored, and a failed launch
                // is printed and dropped.
                if (standardAppBanner.url.isNotEmpty()) {
                    try {
                        // Create an intent to open the URL in a browser
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(standardAppBanner.url))
                        holder.itemView.context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            14 -> {
                val presenter = target as BannerClickHandler
                val standardAppBanner = payload as StandardAppBanner
                presenter.onClose(standardAppBanner)
            }
            15 -> {
                val missionTask = payload as MissionTask
                (target as FirstMissionHolder).apply {
                    // The NONE task needs no setup, so it is stored in the view model and reported
                    // as chosen right away; every other id first opens the configuration screen
                    // with the task under MISSION_TASK.
                    when (missionTask.id) {
                        "NONE" -> {
                            val viewModel = fragment.viewModel.value
                            viewModel.mission = Mission(missionTask = "NONE",)
                            onMissionSelected("NONE")
                        }
                        else -> { // Other missions need to be configured first
                            val item = missionTask
                            com.bumptech.glide.d_2.R(fragment).safeNavigate(R.id.navigation_first_mission_config,
                                bundleOf("MISSION_TASK" to item))
                        }
                    }
                }
            }
            16 -> {
                val missionTask = payload as MissionTask
                (target as FragmentHolder).apply {
                    // The destination comes from the task's own config id, and KEY_MISSION is
                    // passed as null, unlike id 17, which passes the clicked mission.
                    com.bumptech.glide.d_2.R(fragment).safeNavigate(
                        missionTask.config,
                        bundleOf("KEY_MISSION" to null)
                    )
                }
            }
            17 -> {
                (target as ui.SelectMissionAdapter).apply {
                    val clickMission = payload as Mission
                    // The mission stores only its task id, so the task and its config destination
                    // are looked up in MissionRegistry; an id not found there makes the tap do
                    // nothing.
                    val missionTask = MissionRegistry.missionTasks.firstOrNull { it.id == clickMission.missionTask }
                    if(missionTask!=null)
                    {
                        com.bumptech.glide.d_2.R(fragment)
                            .safeNavigate(
                                missionTask.config,
                                bundleOf("KEY_MISSION" to clickMission)
                            )
                    }
                }
            }
            18 -> {
                val group = target as Group
                val status = payload as MembershipStatus
                val context = group.context
                // A missing order id becomes an empty string, so the clipboard is still
                // overwritten; if the clipboard service is unavailable, the ?. call skips the
                // copy.
                val orderId = status.orderId ?: ""
                context.getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("Order ID", orderId))
            }
            19 -> {
                val alarm = payload as Alarm
                (target as CountdownPresenter).apply {

                    alarmStore(binding.root,alarm)
                }
            }
            else -> {
                (target as ListenerHolder).apply{
                    // The wrapped listener runs first with the same view, and repeatHaptic(1)
                    // follows after whatever it did.
                    val listener = payload as View.OnClickListener
                    listener.onClick(view)
                    repeatHaptic(1)
                }
            }
        }
    }
}
