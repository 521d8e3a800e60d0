/*
 * Runs the alarm list screen: it sets up the swipeable, context-menu-enabled alarm list, the
 * banner pager and the header, then feeds them from the observers registered in onViewCreated on
 * the alarm store, membership caches, view-model events and status streams. Enabling an alarm or
 * adding one first passes the d_2.Z check; when that fails, the intended action is parked in
 * pendingAlarm or pendingPermissionRequest and the notification permission request is launched on
 * Android 13 and later. Coroutine jobs and the countdown timer are tied to the view lifecycle and
 * cancelled in onPause or onDestroyView, and binding is only non-null between onCreateView and
 * onDestroyView.
 */
package io.pelsalor.superalarm.fragment

import adapters.BannerAdapter
import alarmevents.AlarmListUpdater
import app.alarm.ui.AlarmsFragmentProvider as ActivityViewModelProducer
import app.alarm.ui.AlarmActionClickListener
import app.alarm.ui.AlarmsFragmentAdapter
import app.alarm.ui.AlarmsClickHandler
import app.alarm.ui.AlarmsFragmentAction
import app.alarm.ui.AlarmsObserver
import app.alarm.ui.SortComparator as BannerOrderComparator
import app.alarm.ui.BasicPromotionSheet
import alarms.DeleteUndoCallback
import app.alarm.ui.FunctionObserver
import app.alarm.ui.MenuHandler
import alarms.PermissionPropertiesBuilder
import alarms.ResumeTask
import app.alarm.ui.SwipeActionCallback
import alarms.WarningStatusTask
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.databinding.HomeBaseBinding
import app.chat2.ChatListStore
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import contracts.PermissionRequestContract
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import databinding.BindingInflater
import dimens.DimensionUtils
import durations.DurationConverter
import durations.DurationUnit
import fragments.BaseFragment
import app.briefing.QuickAlarmViewModel
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.CountdownAppBanner
import io.pelsalor.superalarm.data.RemoteAppBanner
import io.pelsalor.superalarm.data.StandardAppBanner
import io.pelsalor.superalarm.manager.AlarmStore
import java.lang.ref.WeakReference
import java.util.Locale
import androidx.core.os.bundleOf
import ktx.inflateContextMenu
import yj.CacheRequest
import yj.MembershipCache
import navigation.NavHelpers
import org.json.JSONObject
import pager.CompositeTransformer
import pager.MarginTransformer
import app.rate.HandAnimationCoroutine
import recycler.DefaultAnimator
import recycler.TouchHelper
import results.PermissionResultCallback
import snackbar.SnackMessage
import app.executor.DurationFactory
import analytics.Analytics
import tracking.EventStreams
import tracking.StatusHolder
import ui.BootRestorer
import util.AppUtils

class AlarmsFragment : BaseFragment() {
    companion object {
        /**
         * True only when all three hold: a wake-up check exists, its time is still in the future
         * and it targets this alarm's id; for example a check at now plus 60000 ms for id 5
         * matches alarm 5 but not alarm 6, and one whose time has already passed matches nothing.
         */
        fun isAlarmWakingUp(alarm: Alarm): Boolean {
            val wakeUpCheck = AlarmStore.wakeUpCheck.value
            return wakeUpCheck != null &&
                wakeUpCheck.time > System.currentTimeMillis() && wakeUpCheck.alarm.id == alarm.id
        }

        fun toggleSkipNext(nextAlarm: Alarm) {
            // Flips the flag on a copy and swaps it into the store, so calling it twice restores
            // the original value.
            AlarmStore.replaceAlarm(nextAlarm.copy(isSkipNext = !nextAlarm.isSkipNext))
        }
    }

    var binding: HomeBaseBinding? = null
    val alarmListAdapter = AlarmsFragmentAdapter(this)
    /**
     * The banner pager and the list adapter are created with the fragment itself, so they live as
     * long as the fragment, not just its view.
     */
    val bannerPagerAdapter = BannerAdapter(AlarmsObserver(this, 1))
    val viewModel: QuickAlarmViewModel by ViewModelLazy(
        QuickAlarmViewModel::class,
        ActivityViewModelProducer(this, 0),
        ActivityViewModelProducer(this, 2),
        ActivityViewModelProducer(this, 1),
    )
    /**
     * The chats LiveData of this holder is observed in onViewCreated and routed to AlarmsObserver
     * case 9.
     */
    val alarmStateHolder = ChatListStore()

    var bannerJob: Job? = null
    var reloadJob: Job? = null
    val eventLiveData = MutableLiveData<Any>()
    var countdownTimer: CountDownTimer? = null
    var popupWindow: PopupWindow? = null
    var pendingAlarm: Alarm? = null
    /**
     * Promotion ids dismissed during this fragment instance; reloadRemoteBanners skips the
     * countdown banner whose id is in this set, in addition to the persisted closed ids.
     */
    val dismissedPromotionIds = LinkedHashSet<String>()
    /**
     * Action to run once the permission result arrives; onAddAlarmClicked sets it before launching
     * the request.
     */
    var pendingPermissionRequest: (() -> Unit)? = null

    val notificationPermissionLauncher = registerForActivityResult(
        PermissionRequestContract(1),
        PermissionResultCallback(this, 3),
    )

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The alarm is looked up by the adapter's anchor position, which the long-pressed row sets
        // before the menu opens; with no alarm there, false lets other handlers process the item.
        alarmListAdapter.getAlarm(alarmListAdapter.anchor)?.let { contextAlarm ->
            when (item.itemId) {
                R.id.remove_item -> deleteAlarm(contextAlarm)
                // The duplicate is a full copy with only a fresh id from Alarm.createId, so it
                // keeps the enabled and skip-next state of the source.
                R.id.duplicate_alarm -> AlarmStore.saveAlarm(contextAlarm.copy(id = Alarm.createId()))
                R.id.skip_next_alarm -> {
                    toggleSkipNext(contextAlarm)
                }
            }
            // Returns true even when the item id matches none of the three cases, so the selection
            // is always consumed once an alarm is found.
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedState: Bundle?,
    ): View {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_alarms, viewGroup, false) as HomeBaseBinding
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding here means any later binding!! access from a callback that outlives the
        // view would throw, which is why each job and the timer are cancelled alongside.
        binding = null
        bannerJob?.cancel()
        bannerJob = null
        countdownTimer?.cancel()
        countdownTimer = null
        reloadJob?.cancel()
        reloadJob = null
    }

    override fun onPause() {
        super.onPause()
        reloadJob?.cancel()
        reloadJob = null
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first keeps a single reload coroutine even if onResume runs twice without an
        // onPause in between.
        reloadJob?.cancel()
        reloadJob = null
        // Launched in the view lifecycle scope, so the task also stops when the view is destroyed.
        reloadJob = viewLifecycleOwner.lifecycleScope.launch(block = ResumeTask(this, null, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MembershipCache.membershipObservable.observe(
            viewLifecycleOwner,
            FunctionObserver(AlarmsObserver(this, 2), 1)
        )

        // The sheet is shown at most once per stored flag: it requires the flag still true
        // (default true), no valid SHAKE_MISSION membership and the remote config switch on, and
        // the flag is written false before the sheet is shown.
        if (d_2.d.getBoolean(
                "should_show_basic_promotion_sheet",
                true
            ) && !MembershipCache.isValid(CacheRequest.SHAKE_MISSION) && AppUtils.remoteConfig()
                .getBoolean("arc_display_basic_membership")
        ) {
            d_2.d.edit()
                .putBoolean("should_show_basic_promotion_sheet", false)
                .apply()
            BasicPromotionSheet().show(childFragmentManager, "BasicPromotionSheet")
        }

        // Track the "permissions" event unless the user opted out of tracking
        val context = requireContext()
        // Properties are filled before the opt-out check, so the builder runs even when nothing is
        // tracked.
        val buildProperties: (JSONObject) -> Unit = PermissionPropertiesBuilder(context, 0)
        val client = Analytics.getClient(Analytics.applicationContext)
        val properties = JSONObject()
        buildProperties(properties)
        if (!client.hasOptedOutTracking()) {
            client.track("permissions", properties, false)
        }

        requireActivity().addMenuProvider(
            MenuHandler(0, this),
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )

        binding!!.list.apply {
            itemAnimator = DefaultAnimator().also { animator ->
                animator.supportsChangeAnimations = false
            }
            adapter = alarmListAdapter
            TouchHelper(SwipeActionCallback(this@AlarmsFragment, context)).attachToRecyclerView(this)
            setOnCreateContextMenuListener(this@AlarmsFragment)
        }

        binding!!.menu.bannerPager.apply {
            adapter = bannerPagerAdapter
            // One page kept off screen on each side; together with the 12 dp margin transformer it
            // spaces neighbouring banners apart.
            offscreenPageLimit = 1

            // Margin between banner pages
            val compositePageTransformer = CompositeTransformer()
            compositePageTransformer.transformers.add(
                MarginTransformer(
                    DimensionUtils.dpToPx(requireContext(), 12.0f)
                )
            )
            setPageTransformer(compositePageTransformer)
        }

        binding!!.fab.setOnClickListener(AlarmsClickHandler(this, 0))
        binding!!.startButton.setOnClickListener(AlarmsClickHandler(this, 1))
        AlarmStore.nextAlarm.observe(viewLifecycleOwner, FunctionObserver(AlarmsObserver(this, 3), 1))
        AlarmStore.wakeUpCheck.observe(viewLifecycleOwner, FunctionObserver(AlarmsObserver(this, 4), 1))
        AlarmStore.alarmListLiveData.observe(viewLifecycleOwner, FunctionObserver(AlarmsObserver(this, 5), 1))

        viewModel.events.observe(viewLifecycleOwner, FunctionObserver(AlarmsObserver(this, 6), 1))
        MembershipCache.updatesObservable.observe(
            viewLifecycleOwner,
            FunctionObserver(AlarmsObserver(this, 7), 1)
        )

        // Collects EventStreams.flow with the view lifecycle owner so events stop arriving after
        // the view is destroyed.
        c_2.B(
            EventStreams.flow,
            viewLifecycleOwner,
            AlarmsObserver(this, 8)
        )

        alarmStateHolder.chats.observe(viewLifecycleOwner, FunctionObserver(AlarmsObserver(this, 9), 1))
        eventLiveData.observe(viewLifecycleOwner, FunctionObserver(AlarmsObserver(this, 10), 1))
        binding!!.wavingHand.apply {
            // The hand starts hidden; only the animation coroutine launched below is in a position
            // to reveal it.
            visibility = View.GONE
            setOnClickListener(
                AlarmActionClickListener(
                    5,
                    WeakReference(this@AlarmsFragment),
                    this
                )
            )
        }
        // The rating prompt needs all four: not rated yet, a first alarm set, fewer than 3 prior
        // showings and at least 7 days since the last trigger. With no stored time the default 0
        // makes the elapsed time the whole epoch time, so the first showing passes the 7-day test
        // at once.
        if (!d_2.d.getBoolean("user_has_rated_app", false) &&
            d_2.d.getBoolean("did_user_set_first_alarm", false) &&
            d_2.d.getInt("rate_app_trigger_shown_count", 0) < 3 &&
            (System.currentTimeMillis() - d_2.d.getLong(
                "last_rate_app_trigger_time",
                0L
            )) >= DurationConverter.toMillis(
                DurationFactory.of(
                    7,
                    DurationUnit.DAYS
                )
            )
        ) {
            Analytics.logEvent(
                "rate_app_trigger_shown"
            )
            val targetView = binding!!.wavingHand
            viewLifecycleOwner.lifecycleScope.launch(block = HandAnimationCoroutine(targetView, null, 0))
        }
        // Banners are built once per view creation from remote config; they are not rebuilt when
        // the config changes later.
        reloadRemoteBanners()
        StatusHolder.liveData.observe(
            viewLifecycleOwner,
            FunctionObserver(AlarmsObserver(this, 0), 1)
        )
    }

    fun dismissPopup() {
        popupWindow?.also { popup ->
            if (popup.isShowing) {
                popup.dismiss()
            }
        }
    }

    fun onAddAlarmClicked() {
        // When d_2.Z fails, navigation is deferred into pendingPermissionRequest; below Android 13
        // no request is launched and the method just returns.
        if (!d_2.Z(requireContext())) {
            pendingPermissionRequest = AlarmsFragmentAction(this, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            return
        }
        val navController = d_2.R(this)
        // A blank Alarm() is passed under KEY_ALARM so the edit screen opens in create mode.
        NavHelpers.navigateTo(
            navController,
            R.id.navigation_edit_alarm,
            bundleOf("KEY_ALARM" to Alarm())
        )
    }

    fun setAlarmEnabled(
        alarm: Alarm,
        isChecked: Boolean,
    ) {
        // A toggle that matches the current state is ignored, so redundant switch callbacks do
        // nothing.
        if (alarm.isEnabled != isChecked) {
            // Only enabling is gated by the d_2.Z check; disabling always goes straight to the
            // store.
            if (isChecked && !d_2.Z(requireContext())) {
                pendingAlarm = alarm
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // Skip-next survives only while enabled: disabling an alarm with isSkipNext true
                // stores isSkipNext false, and the toast then reports the skip as cancelled.
                AlarmStore.replaceAlarm(alarm.copy(isEnabled = isChecked, isSkipNext = alarm.isSkipNext && isChecked))
                if (isChecked) {
                    val context = requireContext()
                    // The text is built from the alarm passed in, not the stored copy, which
                    // differs only in the two flags set above.
                    Toast.makeText(context, AppUtils.describeNextAlarm(context, alarm), Toast.LENGTH_SHORT)
                        .show()
                } else if (alarm.isSkipNext) {
                    Toast.makeText(requireContext(), R.string.skip_next_alarm_cancelled, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    fun updateWarningStatus(alarms: List<Alarm>) {
        // Cancelling the previous job means that when calls come quickly, only the most recent
        // alarm list is evaluated.
        bannerJob?.cancel()
        val context = requireContext()
        // Three booleans in fixed order, d_2.Z, overlay permission and d_2.X, which
        // WarningStatusTask receives positionally.
        val missingPermissions = listOf(
            d_2.Z(context),
            Settings.canDrawOverlays(context),
            d_2.X(context),
        )

        // The task runs on the background dispatcher, not the main thread.
        bannerJob = viewLifecycleOwner.lifecycleScope.launch(
            CoroutineDispatchers.background,
            block = WarningStatusTask(alarms, missingPermissions, this, null)
        )
    }

    fun deleteAlarm(alarm: Alarm) {
        // With no list loaded yet, nothing is deleted and no snackbar appears.
        val alarms = AlarmStore.alarmListLiveData.value
        if (alarms != null) {
            // The snapshot is taken before the update so the callback holds the full list
            // including the deleted alarm.
            val previousState = alarms.toMutableList()
            AlarmStore.updateAlarms { AlarmListUpdater(alarm, 2)(it) as Boolean }
            val snackbar = SnackMessage.make(binding!!.root, R.string.alarm_deleted, 0)
            snackbar.addCallback(DeleteUndoCallback(1, previousState))
            BootRestorer.applyBottomMargin(
                snackbar,
                DimensionUtils.dpToPx(
                    requireContext(),
                    20.0f
                )
            )
            // Anchoring to the FAB keeps the snackbar above it rather than covering it.
            snackbar.setAnchorView(binding!!.fab)
            snackbar.show()
        }
    }

    fun reloadRemoteBanners() {
        val data = AppUtils.remoteConfig().getString("arc_app_banners")
        // An empty config string leaves the pager and its visibility exactly as they were.
        if (data.isEmpty()) return

        try {
            val type = object : TypeToken<List<RemoteAppBanner>>() {}.type
            val list: List<RemoteAppBanner> = Gson().fromJson(data, type)
            val lang = Locale.getDefault().language
            // Closed ids persist across launches; banners with a matching id are filtered out
            // after sorting.
            val closedIds = d_2.d.getStringSet("closed_remote_banner_ids", emptySet()) ?: emptySet()
            val remoteBanners = list.sortedWith(BannerOrderComparator(0))
                .filter { !closedIds.contains(it.id) }

            // Each banner uses its properties for the device language, else English, and is
            // dropped when it has neither; for example, on a German device a banner with only "fr"
            // text disappears, while one with "en" text shows in English.
            val fixedBanners = remoteBanners.mapNotNull { item ->
                val props = item.properties[lang]
                    ?: item.properties["en"]

                props?.let {
                    StandardAppBanner(
                        item.id,
                        it.tag,
                        it.title,
                        it.description,
                        it.imageUrl,
                        it.url,
                        true
                    )
                }
            }

            val isPro = MembershipCache.isValid(CacheRequest.PRO_BADGE)
            val onboardingTimestamp =
                d_2.d.getLong("onboarding_completed_timestamp", 0L)
            val currentTime = System.currentTimeMillis()

            val promoId = "membership_promotion_4h"

            // The countdown banner is appended last, and only for non-PRO users who finished
            // onboarding (stored timestamp above 0) while the expiry is still ahead and the
            // promotion has not been closed or dismissed.
            val finalBanners = if (!isPro && onboardingTimestamp > 0 &&
                currentTime < MembershipCache.getOnboardingExpiry() &&
                !closedIds.contains(promoId) && !dismissedPromotionIds.contains(promoId)
            ) {
                val endTime = MembershipCache.getOnboardingExpiry()
                val countdownBanner = CountdownAppBanner(
                    promoId,
                    getString(R.string.membership_promotion_tag),
                    getString(R.string.membership_promotion_title),
                    endTime,
                    "",
                    "superalarm://tab/premium",
                    true,
                )
                fixedBanners + countdownBanner
            } else {
                fixedBanners
            }

            bannerPagerAdapter.submitList(finalBanners)
            // The whole banner area is hidden when no banner remains, including when every remote
            // banner was closed.
            binding!!.menu.root.visibility = if (finalBanners.isEmpty()) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateNextAlarmText(nextAlarm: Alarm?) {
        // With no next alarm the header shows the all-off text and loses its click listener, so a
        // stale tap target is not kept.
        if (nextAlarm == null) {
            (binding!!.header.nextAlarmLabel as MaterialTextView).setText(R.string.all_alarms_off)
            (binding!!.header.container as ConstraintLayout).setOnClickListener(null)
            return
        }

        (binding!!.header.nextAlarmLabel as MaterialTextView).text =
            AppUtils.describeNextAlarm(requireContext(), nextAlarm)
        (binding!!.header.container as ConstraintLayout).setOnClickListener(
            AlarmActionClickListener(0, this, nextAlarm)
        )
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?,
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Both menus are inflated into the same context menu, so items from each are looked up by
        // id below.
        inflateContextMenu(requireActivity(), menu, v, R.menu.sa_menu_remove_item, R.menu.alarms_item)
        alarmListAdapter.getAlarm(alarmListAdapter.anchor)?.let { alarm ->
            if (isAlarmWakingUp(
                    alarm
                )
            ) {
                // The remove item is hidden while the alarm is waking up, so onContextItemSelected
                // cannot delete it then.
                menu.findItem(R.id.remove_item).isVisible = false
            }
            // Skip-next is only offered for enabled, repeating alarms; when already skipped, its
            // icon and title switch to the undo variant, and onContextItemSelected toggles the
            // flag either way.
            if (alarm.repeatDays.isNotEmpty() && alarm.isEnabled) {
                menu.findItem(R.id.skip_next_alarm).let { skipNextItem ->
                    skipNextItem.isVisible = true
                    if (alarm.isSkipNext) {
                        skipNextItem.setIcon(R.drawable.ic_skip_next_alarm_undo)
                        skipNextItem.setTitle(R.string.skip_next_alarm_undo)
                    }
                }
            }
        }
    }

}
