/*
 * Sets up the app's singleton managers in a fixed order: ringtones, the default vibration values,
 * holidays, the alarm store, the boot restorer, the fortune cache and the location provider.
 * dependencies names the shared and mission initializers this one relies on.
 */
package io.pelsalor.superalarm.initializer

import android.content.Context
import entrypoint.ApplicationEntryPoint
import entrypoints.EntryPointResolver
import io.pelsalor.lib.mission.initializer.MissionManagersInitializer
import io.pelsalor.lib.shared.initializer.ManagersInitializer as SharedManagersInitializer
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.FortuneManager
import io.pelsalor.superalarm.manager.HolidayApiHolder
import io.pelsalor.superalarm.manager.HolidayManager
import io.pelsalor.superalarm.manager.LocationProvider
import io.pelsalor.superalarm.manager.RingtoneRepository
import boot.BootRestorer
import startup.ComponentInitializer
import app.executor.DurationFactory

class ManagersInitializer : ComponentInitializer {

    override fun dependencies(): List<Class<out ComponentInitializer>> = listOf(
        SharedManagersInitializer::class.java,
        MissionManagersInitializer::class.java
    )

    override fun create(context: Context) {
        // The value is read only for its effect, and the result is discarded.
        HolidayApiHolder.holidayApi.value

        // 1. 벨소리 저장소 초기화
        RingtoneRepository.initialize(context)

        // 2. 진동 설정 초기화
        val vibrationStrings = context.resources.getStringArray(R.array.vibrations)
        // The third entry must contain a '/'. With limit 2 only the first '/' splits, so "a/b/c"
        // gives name "a" and data "b/c". An entry with no '/' makes parts[1] throw.
        val middleVibration = vibrationStrings[2]
        val parts = middleVibration.split("/", limit = 2)

        DurationFactory.defaultName = parts[0]
        DurationFactory.defaultData = parts[1]

        // 3. 공휴일 매니저 초기화
        HolidayManager.initialize(context)

        // 4. 알람 로드
        AlarmStore.init(context)

        // 5. 알람 복원기 초기화
        BootRestorer.start(context)

        // 6. 운세 매니저 설정
        FortuneManager.cache

        // 7. 위치 서비스 초기화
        val appComponent = EntryPointResolver.resolve(ApplicationEntryPoint::class.java, context.applicationContext) as ApplicationEntryPoint
        // These lateinit fields are set last, so LocationProvider lookups and LocationNameListener
        // fail until create has run.
        LocationProvider.locationService = appComponent.locationService()
        LocationProvider.appContext = context.applicationContext
    }
}
