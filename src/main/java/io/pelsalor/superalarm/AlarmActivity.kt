package io.pelsalor.superalarm

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.alarm.ui.UiEffectCoroutine
import app.briefing.SnoozeViewModel
import androidx.core.view.WindowInsetsCompat
import di.AlarmActionHandler
import di.AlarmActivityProvider
import di.DestinationListener
import di.LocalizedActivity
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.WakeUpCheck
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.databinding.ActivityAlarmBinding
import io.pelsalor.superalarm.service.AlarmService
import kj.MissionNavViewModel
import kotlinx.coroutines.launch

/**
 * The ringing alarm, shown over the lock screen: alarm screen, snooze, the alarm's missions one
 * after another, then the briefing. Extras: KEY_ALARM, KEY_IS_WAKE_UP_CHECK (shows the wake-up
 * check instead of the alarm screen).
 */
class AlarmActivity : LocalizedActivity() {
    lateinit var binding: ActivityAlarmBinding
    var alarm: Alarm? = null
    var missionIndex = 0
    var isAlarmOff = false
    val launchInactivityTimer = InactivityTimer(this)

    private val snoozeViewModel: SnoozeViewModel by viewModels()
    private val navViewModel: MissionNavViewModel by viewModels()

    fun getAlarmViewModel(): SnoozeViewModel = snoozeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        @Suppress("DEPRECATION")
        alarm = intent.getParcelableExtra("KEY_ALARM")
        binding = ActivityAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root is padded below the larger of the status bar and the display cutout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { root, insets ->
            val top = maxOf(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, insets.displayCutout?.safeInsetTop ?: 0)
            if (top > 0) root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
            insets
        }

        val navController = getNavController()
        // A wake-up check shows above the alarm screen (before the listener that rings there is
        // added): when its time runs out it pops back, and the alarm rings again.
        navController.setGraph(R.xml.alarm_navigation, bundleOf("KEY_ALARM" to alarm))
        if (isWakeUpCheck()) navController.navigate(R.id.navigation_wake_up_check, bundleOf("KEY_ALARM" to alarm))
        navController.addOnDestinationChangedListener(DestinationListener(this, 0))

        // The view model's one-shot events, each to its action (see AlarmActionHandler).
        val owner: LifecycleOwner = this
        snoozeViewModel.firstSnoozeOptionsView.observe(owner) { AlarmActionHandler(this, 2).invoke(Unit) }
        snoozeViewModel.secondSnoozeOptionsView.observe(owner) { AlarmActionHandler(this, 1).invoke(Unit) }
        // The alarm screen's mission buttons (shown instead of dismiss when the alarm has missions).
        snoozeViewModel.thirdSnoozeOptionsView.observe(owner) { AlarmActionHandler(this, 2).invoke(Unit) }
        snoozeViewModel.fourthSnoozeOptionsView.observe(owner) { AlarmActionHandler(this, 3).invoke(Unit) }
        snoozeViewModel.fifthSnoozeOptionsView.observe(owner) { AlarmActionHandler(this, 0).invoke(Unit) }
        snoozeViewModel.sixthSnoozeOptionsView.observe(owner) { AlarmActionHandler(this, 4).invoke(Unit) }
        navViewModel.requestFinishMission.observe(owner) { AlarmActionHandler(this, 6).invoke(Unit) }
        navViewModel.requestShowAd.observe(owner) { AlarmActionHandler(this, 7).invoke(Unit) }
        // requestRecreate is a premium member's mission screen asking to be rebuilt without ads; the
        // ad stand-ins show none, so nothing is rebuilt (restarting the missions here looped).

        // A minute after the alarm shows, handleAction runs.
        lifecycleScope.launch { UiEffectCoroutine(AlarmActivityProvider(this@AlarmActivity, 1), 2).invoke(this) }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        AlarmActionHandler(this, 8).invoke(Unit)
    }

    fun isWakeUpCheck() = intent.getBooleanExtra("KEY_IS_WAKE_UP_CHECK", false)

    fun getNavController(): NavController = (r().findFragmentById(R.id.nav_host) as NavHostFragment).navController

    fun r(): FragmentManager = supportFragmentManager

    fun c() = viewModelStore

    fun f() = defaultViewModelProviderFactory

    fun d() = defaultViewModelCreationExtras

    /** Shows the mission at [missionIndex] above the alarm screen; with no mission left, the alarm is dismissed. */
    fun advanceMission() {
        val missions = alarm?.takeIf { it.isMissionsOn }?.missions.orEmpty()
        if (missionIndex >= missions.size) {
            onAlarmDismissed()
            return
        }
        val args = bundleOf(
            "KEY_MISSION" to missions[missionIndex],
            "KEY_IS_PREVIEW" to false,
            "KEY_IS_LAST_MISSION" to (missionIndex == missions.size - 1)
        )
        val options = NavOptions.Builder().setPopUpTo(R.id.navigation_alarm, false).build()
        getNavController().navigate(R.id.navigation_mission, args, options)
        AlarmActionHandler(this, 8).invoke(Unit)
    }

    /**
     * The alarm is done (a wake-up check just closes). With the wake-up check on, a check is stored
     * for interval minutes from now (BootRestorer schedules it); then the alarm is turned off, the
     * service stops and the briefing shows (AlarmActionHandler kind 5).
     */
    fun onAlarmDismissed() {
        if (isWakeUpCheck()) {
            isAlarmOff = true
            stopService(Intent(this, AlarmService::class.java))
            finishAndRemoveTask()
            return
        }
        val alarm = alarm ?: return
        if (alarm.isWakeUpCheckOn) {
            val time = System.currentTimeMillis() + alarm.wakeUpCheckInterval * 60_000L
            AlarmStore.saveWakeUpCheck(time, alarm.id)
            AlarmStore.mutableWakeUpCheck.value = WakeUpCheck(alarm, time)
        }
        AlarmActionHandler(this, 5).invoke(Unit)
    }

    /** Ads are stand-ins that load nothing, so there is no return ad to show. */
    fun showReturnAd() {
    }

    /** A minute after the alarm shows: still on the alarm screen and not off, the alarm snoozes. */
    fun handleAction() {
        val alarm = alarm ?: return
        if (!isAlarmOff && alarm.isSnoozeOn && getNavController().currentDestination?.id == R.id.navigation_alarm) {
            AlarmActionHandler(this, 1).invoke(Unit)
        }
    }
}
