/*
 * Restores app state after the device boots. On the locked boot broadcast it sets up the shared
 * components, reads the default vibration name and data from a string resource, sets up AlarmStore
 * and then calls BootRestorer to restore the alarms. The later full boot broadcast only
 * reinitialises the ringtone repository.
 */
package io.pelsalor.superalarm.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.executor.DurationFactory
import boot.BootRestorer
import com.bumptech.glide.d_2
import common.AppContextHolder
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.HolidayManager
import io.pelsalor.superalarm.manager.RingtoneRepository

/**
 * 기기 부팅 시 알람을 복원하는 리시버입니다.
 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Intents with no action are ignored.
        val action = intent.action ?: return

        when (action) {
            // This broadcast arrives during direct boot, before the user unlocks the device.
            Intent.ACTION_LOCKED_BOOT_COMPLETED -> {
                // 애플리케이션 컨텍스트 저장
                AppContextHolder.context = context.applicationContext

                d_2.a0(context)
                HolidayManager.initialize(context)
                RingtoneRepository.initialize(context)

                // vibrations 배열의 세 번째 항목을 '/' 기준으로 두 부분으로 나눕니다.
                val vibrationPrimaryPath = context.resources.getStringArray(R.array.vibrations)[2]

                // With limit 2 only the first slash splits, so "a/b/c" becomes "a" and "b/c"; the
                // entry must contain a slash for pathParts[1] to exist.
                val pathParts = vibrationPrimaryPath.split("/", limit = 2)


                // These defaults and AlarmStore are set before restoreAlarms is called.
                DurationFactory.defaultName = pathParts[0]
                DurationFactory.defaultData = pathParts[1]


                // 데이터 접근을 위한 저장소(AlarmStore) 초기화
                AlarmStore.init(context)

                // 알람을 복원합니다.
                BootRestorer.restoreAlarms(context)
            }
            // Only the ringtone repository is set up here; every other initialisation happens only
            // on the locked boot broadcast.
            Intent.ACTION_BOOT_COMPLETED -> {
                RingtoneRepository.initialize(context)
            }
        }
    }
}
