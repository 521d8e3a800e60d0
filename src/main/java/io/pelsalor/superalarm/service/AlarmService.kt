/*
 * Runs a ringing alarm as a foreground service. onCreate decides once whether audio goes to the
 * built-in speaker, builds the player, vibration helper and volume controller with that choice,
 * takes a shared partial wake lock and starts listening for volume changes. onStartCommand chooses
 * its work from the intent action. Start commands that carry an alarm save the volume, record the
 * alarm in currentAlarm and isWakeUpCheck, then either open AlarmActivity or call
 * startAlarmPlayback, and finally promote the service with a notification. Commands without an
 * alarm hide that notification, reopen the activity from the stored state, or stop playback.
 */
package io.pelsalor.superalarm.service

import alarmevents.AlarmServiceReceiver
import alarmevents.WakeLockHolder
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.alarm.AudioPlayer
import app.alarm.VibrationHelper
import app.alarm.VolumeController
import app.alarm.ui.CoroutineJob
import audio.AudioRouting
import boot.BootRestorer
import com.bumptech.glide.d_2
import io.pelsalor.superalarm.AlarmActivity
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.RingtoneRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import util.ComparisonUtil

/**
 * 알람 울림을 관리하는 포그라운드 서비스입니다.
 * 알람 소리/진동 재생, 볼륨 페이드 인, Wake Up Check 모드를 처리합니다.
 */
class AlarmService : Service() {

    /**
     * These three are assigned in onCreate with the same speaker choice, so onStartCommand,
     * startAlarmPlayback and onDestroy must not run before onCreate.
     */
    lateinit var ringtonePlayer: AudioPlayer
    lateinit var vibrationPlayer: VibrationHelper
    lateinit var volumeController: VolumeController

    /**
     * Set by both start actions so ACTION_OPEN_ALARM_ACTIVITY can rebuild the activity intent
     * later; cleared only in onDestroy, not by ACTION_ALARM_RING_OFF.
     */
    var currentAlarm: Alarm? = null
    /**
     * True after the wake-up-check start action and false after the plain start action;
     * ACTION_OPEN_ALARM_ACTIVITY passes it on to the activity.
     */
    var isWakeUpCheck = false
    /**
     * Coroutines run on the main thread, and the SupervisorJob keeps one failed job from
     * cancelling the others; onDestroy cancels the whole scope.
     */
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 화면 켜짐/꺼짐, 잠금 해제 이벤트 리시버
    val screenReceiver = AlarmServiceReceiver(this, 0)

    // 볼륨 변경 이벤트 리시버
    val volumeChangedReceiver = AlarmServiceReceiver(this, 1)

    /**
     * Binding is refused, so callers reach the service only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // If the AudioManager lookup returns null, useSpeaker is false.
        val audioManager = ContextCompat.getSystemService(this, AudioManager::class.java)
        // 음소거 상태 체크
        val isMuted = audioManager?.isStreamMute(AudioManager.STREAM_MUSIC) ?: false
        // Example: no AudioManager gives false. A phone with the music stream unmuted needs both
        // the stored preference (default true) and AudioRouting to agree, so a preference of false
        // gives false. A non-phone device, or a muted phone, gives true.
        val useSpeaker = when {
            audioManager == null -> false
            ComparisonUtil.isPhone(this) && !isMuted ->
                d_2.d.getBoolean("use_built_in_speaker", true) && AudioRouting.canUseBuiltInSpeaker(audioManager)
            else -> true
        }

        ringtonePlayer = AudioPlayer(this, useSpeaker)
        vibrationPlayer = VibrationHelper(context = this)
        volumeController = VolumeController(this, useSpeaker)

        // The wake lock lives in shared WakeLockHolder under its lock, so a lock that is still
        // held is reused, and a new one is created only when none is held.
        synchronized(WakeLockHolder.lock) {
            val curLock = WakeLockHolder.wakeLock
            if (curLock == null || !curLock.isHeld) {
                val wakeLock = getSystemService(PowerManager::class.java)!!
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SuperAlarm:AlarmService")
                WakeLockHolder.wakeLock = wakeLock
                // The timeout is 3,600,000 ms, one hour, so the lock lapses on its own if
                // onDestroy never releases it; on failure the holder is cleared so the next
                // onCreate creates a fresh lock.
                runCatching { wakeLock?.acquire(3_600_000L) }.exceptionOrNull()?.let { throwable ->
                    Log.e("libCommon", "EXCEPTION", throwable)
                    WakeLockHolder.wakeLock = null
                }
            }
        }

        // 볼륨 변경 리시버 등록
        volumeChangedReceiver.let {
            // This receiver stays registered for the whole service lifetime and is unregistered
            // only in onDestroy.
            val filter = IntentFilter().apply {
                addAction("android.media.VOLUME_CHANGED_ACTION")
            }
            registerReceiver(it, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intent가 null인 경우 (예: 시스템이 서비스를 재시작한 경우)
        intent ?: return Service.START_NOT_STICKY

        // Whether an alarm extra is present picks the action group; an action from the other group
        // matches nothing and falls through to START_STICKY.
        val alarm = ComparisonUtil.getAlarmExtra(intent) as Alarm?

        // 알람이 있는 경우 (새로운 알람 실행 명령)
        if (alarm != null) {
            when (intent.action) {
                "io.pelsalor.superalarm.ACTION_START_WAKE_UP_CHECK" -> {
                    // Unlike the plain start action, this path does not clear the stored wake-up
                    // check.
                    BootRestorer.prepareWakeUp(this)
                    // The volume is saved before anything plays so that ACTION_ALARM_RING_OFF or
                    // onDestroy can restore it.
                    volumeController.saveVolume()
                    currentAlarm = alarm
                    isWakeUpCheck = true

                    // When the activity is opened, this service plays nothing itself until it
                    // receives ACTION_ALARM_RING_ON; on this path a failing startActivity is not
                    // caught.
                    if (ComparisonUtil.isPhone(this) && Settings.canDrawOverlays(this)) {
                        // 오버레이 권한이 있으면 즉시 Activity 실행
                        val activityIntent = createAlarmIntent(alarm, isWakeUpCheck = true)
                        startActivity(activityIntent)
                    } else {
                        // 그 외에는 서비스에서 바로 소리/진동 재생
                        startAlarmPlayback(alarm)
                    }

                    // Foreground 상태 유지를 위해 알림은 반드시 표시
                    val notification = buildNotification(alarm, isWakeUpCheck = true)

                    // The wake-up check uses notification id 2 and the plain alarm uses id 1;
                    // either is posted whether or not the activity was launched.
                    startForeground(2, notification)
                }
                "io.pelsalor.superalarm.ACTION_START_ALARM" -> {
                    // 예약된 Wake Up Check 정보를 초기화합니다.
                    AlarmStore.mutableWakeUpCheck.value = null
                    // The wake-up check is cleared both in the in-memory value and in storage,
                    // with 0L and null.
                    AlarmStore.saveWakeUpCheck(0L, null)
                    volumeController.saveVolume()
                    currentAlarm = alarm
                    isWakeUpCheck = false

                    if (ComparisonUtil.isPhone(this) && Settings.canDrawOverlays(this)) {
                        // If startActivity throws, the service plays the alarm itself so it still
                        // rings.
                        try {
                            val activityIntent = createAlarmIntent(alarm, isWakeUpCheck = false)
                            startActivity(activityIntent)
                        } catch (e: Exception) {
                            // 액티비티 실행 실패 시 백그라운드 사운드 재생으로 폴백
                            startAlarmPlayback(alarm)
                        }
                    } else {
                        // 그 외에는 서비스에서 바로 소리/진동 재생
                        startAlarmPlayback(alarm)
                    }

                    // Foreground 상태 유지를 위해 알림은 반드시 표시
                    val notification = buildNotification(alarm, isWakeUpCheck = false)

                    startForeground(1, notification)

                }
                "io.pelsalor.superalarm.ACTION_ALARM_RING_ON" -> {
                    // 전달된 알람의 소리/진동 재생
                    startAlarmPlayback(alarm)
                }
            }
        } else {
            // 알람이 없는 경우 (제어 명령)
            when (intent.action) {
                "io.pelsalor.superalarm.ACTION_HIDE_NOTIFICATION" -> {
                    // Only the notification and foreground state go away; the service and any
                    // running sound keep going.
                    stopForeground(Service.STOP_FOREGROUND_REMOVE)
                }
                "io.pelsalor.superalarm.ACTION_OPEN_ALARM_ACTIVITY" -> {
                    // Nothing opens if no start action has run since the service was created.
                    val alarm = currentAlarm
                    if (alarm != null) {
                        val activityIntent = createAlarmIntent(alarm, isWakeUpCheck)
                        startActivity(activityIntent)
                    }
                }
                "io.pelsalor.superalarm.ACTION_ALARM_RING_OFF" -> {
                    // This stops the sound and vibration, restores the volume and unregisters the
                    // screen receiver, but the service, its notification and currentAlarm remain.
                    runCatching { unregisterReceiver(screenReceiver) }
                    ringtonePlayer.release()
                    vibrationPlayer.cancel()
                    volumeController.restoreVolume()
                }
            }
        }

        // If the system restarts a sticky service it delivers a null intent, which the early
        // return answers with START_NOT_STICKY.
        return Service.START_STICKY
    }

    /**
     * AlarmActivity를 여는 Intent를 만듭니다.
     */
    fun createAlarmIntent(alarm: Alarm, isWakeUpCheck: Boolean): Intent {
        // NEW_TASK is needed to start an activity from a Service context; CLEAR_TOP reuses an
        // existing AlarmActivity and drops the activities above it.
        val intent = Intent(this, AlarmActivity::class.java)
        intent.putExtra("KEY_ALARM", alarm)
        intent.putExtra("KEY_IS_WAKE_UP_CHECK", isWakeUpCheck)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }

    /**
     * 알람 또는 Wake Up Check 알림을 만듭니다.
     */
    fun buildNotification(alarm: Alarm, isWakeUpCheck: Boolean): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent whose
        // extras are replaced by the latest alarm and mode.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            this,
            0,
            createAlarmIntent(alarm, isWakeUpCheck),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val title = if (isWakeUpCheck) R.string.wuc_notification_title else R.string.alarm_notification_title

        // The wake-up check always uses its own text; for alarms the text depends on whether the
        // overlay permission is granted.
        val textResId = when {
            isWakeUpCheck -> R.string.wuc_notification_text
            Settings.canDrawOverlays(this) -> R.string.alarm_notification_text
            else -> R.string.alarm_notification_text_no_overlay
        }

        val channelId = if (isWakeUpCheck)
            "io.pelsalor.superalarm.CHANNEL_WAKE_UP_CHECK"
        else
            "io.pelsalor.superalarm.CHANNEL_ALARM"


        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .apply {
                setPriority(NotificationCompat.PRIORITY_MAX)
                setSmallIcon(R.drawable.sa_ic_notification)
                setContentTitle(getString(title))
                setContentText(getString(textResId))
                setCategory(NotificationCompat.CATEGORY_ALARM)
                setOngoing(true)
                setAutoCancel(false)
                setShowWhen(false)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setLocalOnly(true)
                setFullScreenIntent(fullScreenPendingIntent, true)
                setContentIntent(fullScreenPendingIntent)
                // The notification is kept silent, with no sound and a vibration pattern of a
                // single 0, because ringtonePlayer and vibrationPlayer produce the actual alert.
                setSound(null)
                setDefaults(Notification.DEFAULT_LIGHTS)
                setVibrate(longArrayOf(0L))

            }

        return notificationBuilder.build()
    }

    /**
     * 실제 알람 진동/소리 재생 로직을 수행합니다.
     */
    fun startAlarmPlayback(alarm: Alarm) {
        // Unregistering first stops a repeated call from registering the same receiver twice;
        // runCatching absorbs the error thrown when it was not registered.
        runCatching { unregisterReceiver(screenReceiver) }

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
            addAction("android.intent.action.USER_UNLOCKED")
        }
        registerReceiver(screenReceiver, filter)

        // This runs alongside the sound and vibration started below, and it is cancelled with
        // serviceScope in onDestroy.
        serviceScope.launch {
            CoroutineJob.run(this@AlarmService, alarm)
        }

        // 벨소리가 켜져 있고 데이터가 있을 때만 재생
        if (alarm.isRingtoneOn && alarm.ringtoneData.isNotEmpty()) {
            // 볼륨 페이드 인이 켜져 있으면 설정된 시간, 아니면 0
            val fadeInDuration = if (alarm.isVolumeFadeInEnabled) alarm.volumeFadeInDuration else 0

            // Non-phone: Bundled keeps its data, Random takes the theme's ringtone, and System,
            // Custom and RandomCustom use the default. Phone: Random uses the theme, RandomCustom
            // picks from the custom list (default if empty), Custom uses its file only if it
            // exists, and all others keep the stored data.
            val finalRingtoneData = if (!ComparisonUtil.isPhone(this)) {
                when (val type = alarm.ringtoneType) {
                    is RingtoneType.Bundled -> alarm.ringtoneData
                    is RingtoneType.Random -> {
                        RingtoneRepository.findRingtoneForTheme(type.theme).data
                    }
                    is RingtoneType.System, is RingtoneType.Custom, is RingtoneType.RandomCustom -> {
                        RingtoneRepository.defaultData
                    }
                }
            } else {
                when (val type = alarm.ringtoneType) {
                    is RingtoneType.Random -> {
                        RingtoneRepository.findRingtoneForTheme(type.theme).data
                    }
                    is RingtoneType.RandomCustom -> {
                        val customRingtones = RingtoneRepository.customRingtones
                        val randomRing = customRingtones.randomOrNull()
                        randomRing?.data ?: RingtoneRepository.defaultData
                    }
                    is RingtoneType.Custom -> {
                        // 파일이 없으면 기본 벨소리 사용
                        if (File(alarm.ringtoneData).exists()) {
                            alarm.ringtoneData
                        } else {
                            RingtoneRepository.defaultData
                        }
                    }
                    else -> {
                        alarm.ringtoneData
                    }
                }
            }

            // The same 0.3f volume is passed whatever the fade setting; with fade-in disabled,
            // durationSeconds is 0.
            ringtonePlayer.play(
                volume = 0.3f,
                durationSeconds = fadeInDuration,
                data = finalRingtoneData
            )
        }

        // 진동 설정이 켜져 있을 때만 재생
        if (alarm.isVibrationOn && alarm.vibrationData.isNotEmpty()) {
            val vibrationPattern = alarm.vibrationData

            // Vibration needs both the switch and a non-empty pattern, and it is independent of
            // the ringtone check.
            vibrationPlayer.vibratePattern(
                intensity = alarm.vibrationAmplitude,
                repeat = 0,
                pattern = vibrationPattern
            )
        }
    }

    override fun onDestroy() {
        // Teardown order: stop the output and restore the volume, release the wake lock,
        // unregister the receivers, cancel the coroutines, then drop foreground.
        currentAlarm = null

        ringtonePlayer.release()
        vibrationPlayer.cancel()
        volumeController.restoreVolume()

        // WakeLock 해제
        synchronized(WakeLockHolder.lock) {
            val lock = WakeLockHolder.wakeLock
            // If the lock already timed out, the holder keeps the stale object, which onCreate
            // replaces because it checks isHeld.
            if (lock?.isHeld == true) {
                runCatching { WakeLockHolder.wakeLock?.release() }.exceptionOrNull()?.let { throwable ->
                    Log.e("libCommon", "EXCEPTION", throwable)
                }
                WakeLockHolder.wakeLock = null
            }
        }

        // 리시버 등록 해제
        runCatching { unregisterReceiver(volumeChangedReceiver) }

        // 리시버 등록 해제
        runCatching { unregisterReceiver(screenReceiver) }

        // Cancelling here ends anything launched by startAlarmPlayback that is still running.
        serviceScope.cancel()

        // REMOVE takes the notification away when the service ends.
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        super.onDestroy()

    }

    companion object {
        const val NO_FLAGS = 0

    }
}
