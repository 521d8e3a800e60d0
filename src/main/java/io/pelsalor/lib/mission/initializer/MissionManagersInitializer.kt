package io.pelsalor.lib.mission.initializer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.startup.Initializer
import app.executor.DurationFactory
import app.loader.AppEventReceiver
import app.loader.BarcodeStore
import app.loader.LoadDataLambda
import app.loader.SentenceStore
import app.loader.StartupTask
import boot.BootRestorer
import io.pelsalor.lib.mission.data.DetectableObject
import io.pelsalor.lib.mission.data.MissionTask
import io.pelsalor.lib.mission.data.Shaker
import io.pelsalor.superalarm.R
import java.io.File
import kotlin.collections.setOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shaker.ShakerStore

/**
 * AndroidX Startup entry point; an empty dependency list means it has no ordering requirement on
 * other initializers.
 */
class MissionManagersInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        BarcodeStore.file = File(context.filesDir, "barcodes.json")
        // The launched block runs on an IO thread alongside the rest of create(), so it may start
        // before or after the assignments below; anything it reads must already be set.
        CoroutineScope(Dispatchers.IO).launch(block = LoadDataLambda())
        // Some entries share class IDs (BATHROOM and SINK, CUP and COFFEE, PLANT and FLOWER,
        // KITCHEN with 7). One detected class can therefore match more than one object, and order
        // within a set has no effect.
        BootRestorer.detectableObjects = listOf(
            DetectableObject(
                id = "BAG",
                labelStringId = R.string.mission_object_name_bag,
                iconDrawableId = R.drawable.mission_object_icon_bag,
                classIds = setOf(317, 434)
            ),
            DetectableObject(
                id = "BATHROOM",
                labelStringId = R.string.mission_object_name_bathroom,
                iconDrawableId = R.drawable.mission_object_icon_bathroom,
                classIds = setOf(7, 72)
            ),
            DetectableObject(
                id = "BICYCLE",
                labelStringId = R.string.mission_object_name_bicycle,
                iconDrawableId = R.drawable.mission_object_icon_bicycle,
                classIds = setOf(42)
            ),
            DetectableObject(
                id = "CAR",
                labelStringId = R.string.mission_object_name_car,
                iconDrawableId = R.drawable.mission_object_icon_car,
                classIds = setOf(423, 316)
            ),
            DetectableObject(
                id = "CAT",
                labelStringId = R.string.mission_object_name_cat,
                iconDrawableId = R.drawable.mission_object_icon_cat,
                classIds = setOf(118)
            ),
            DetectableObject(
                id = "CHAIR",
                labelStringId = R.string.mission_object_name_chair,
                iconDrawableId = R.drawable.mission_object_icon_chair,
                classIds = setOf(92)
            ),
            DetectableObject(
                id = "COFFEE",
                labelStringId = R.string.mission_object_name_coffee,
                iconDrawableId = R.drawable.mission_object_icon_coffee,
                classIds = setOf(181, 315)
            ),
            DetectableObject(
                id = "COMPUTER",
                labelStringId = R.string.mission_object_name_laptop,
                iconDrawableId = R.drawable.mission_object_icon_laptop,
                classIds = setOf(89)
            ),
            DetectableObject(
                id = "COUCH",
                labelStringId = R.string.mission_object_name_couch,
                iconDrawableId = R.drawable.mission_object_icon_couch,
                classIds = setOf(157, 301)
            ),
            DetectableObject(
                id = "CUP",
                labelStringId = R.string.mission_object_name_cup,
                iconDrawableId = R.drawable.mission_object_icon_cup,
                classIds = setOf(315, 181)
            ),
            DetectableObject(
                id = "DOG",
                labelStringId = R.string.mission_object_name_dog,
                iconDrawableId = R.drawable.mission_object_icon_dog,
                classIds = setOf(360)
            ),
            DetectableObject(
                id = "FLOWER",
                labelStringId = R.string.mission_object_name_flower,
                iconDrawableId = R.drawable.mission_object_icon_flower,
                classIds = setOf(362, 266)
            ),
            DetectableObject(
                id = "KITCHEN",
                labelStringId = R.string.mission_object_name_kitchen,
                iconDrawableId = R.drawable.mission_object_icon_kitchen,
                classIds = setOf(376, 7)
            ),
            DetectableObject(
                id = "NEWSPAPER",
                labelStringId = R.string.mission_object_name_newspaper,
                iconDrawableId = R.drawable.mission_object_icon_newspaper,
                classIds = setOf(263)
            ),
            DetectableObject(
                id = "PIANO",
                labelStringId = R.string.mission_object_name_piano,
                iconDrawableId = R.drawable.mission_object_icon_piano,
                classIds = setOf(265)
            ),
            DetectableObject(
                id = "PLANT",
                labelStringId = R.string.mission_object_name_plant,
                iconDrawableId = R.drawable.mission_object_icon_plant,
                classIds = setOf(266, 362)
            ),
            DetectableObject(
                id = "SHOE",
                labelStringId = R.string.mission_object_name_shoe,
                iconDrawableId = R.drawable.mission_object_icon_shoe,
                classIds = setOf(293)
            ),
            DetectableObject(
                id = "SINK",
                labelStringId = R.string.mission_object_name_sink,
                iconDrawableId = R.drawable.mission_object_icon_sink,
                classIds = setOf(7, 72)
            ),
            DetectableObject(
                id = "STAIRS",
                labelStringId = R.string.mission_object_name_stairs,
                iconDrawableId = R.drawable.mission_object_icon_stairs,
                classIds = setOf(88)
            ),
            DetectableObject(
                id = "TELEVISION",
                labelStringId = R.string.mission_object_name_television,
                iconDrawableId = R.drawable.mission_object_icon_television,
                classIds = setOf(310)
            ),
            DetectableObject(
                id = "BEAR",
                labelStringId = R.string.mission_object_name_bear,
                iconDrawableId = R.drawable.mission_object_icon_bear,
                classIds = setOf(61)
            )
        )

        // Only OBJECT sets isPremiumOnly; every other task takes the constructor default.
        DurationFactory.tasks = listOf(
            MissionTask(
                id = "MATH",
                labelStringId = R.string.mission_math,
                inactiveIconDrawableId = R.drawable.ic_mission_math,
                activeIconDrawableId = R.drawable.ic_mission_math_solid,
                colorId = R.color.ds_indigo_500,
                navigationId = R.id.navigation_mission_math_config
            ),
            MissionTask(
                id = "MEMORY",
                labelStringId = R.string.mission_memory,
                inactiveIconDrawableId = R.drawable.ic_mission_memory,
                activeIconDrawableId = R.drawable.ic_mission_memory_solid,
                colorId = R.color.ds_orange_500,
                navigationId = R.id.navigation_mission_memory_config
            ),
            MissionTask(
                id = "OBJECT",
                labelStringId = R.string.mission_object,
                inactiveIconDrawableId = R.drawable.ic_mission_object,
                activeIconDrawableId = R.drawable.ic_mission_object_solid,
                colorId = R.color.ds_teal_500,
                navigationId = R.id.navigation_mission_object_config,
                isPremiumOnly = true
            ),
            MissionTask(
                id = "BARCODE",
                labelStringId = R.string.mission_barcode,
                inactiveIconDrawableId = R.drawable.ic_mission_barcode,
                activeIconDrawableId = R.drawable.ic_mission_barcode_solid,
                colorId = R.color.ds_purple_500,
                navigationId = R.id.navigation_mission_barcode_config
            ),
            MissionTask(
                id = "SHAKE",
                labelStringId = R.string.mission_shake,
                inactiveIconDrawableId = R.drawable.ic_mission_shake,
                activeIconDrawableId = R.drawable.ic_mission_shake_solid,
                colorId = R.color.ds_amber_500,
                navigationId = R.id.navigation_mission_shake_config
            ),
            MissionTask(
                id = "STEP",
                labelStringId = R.string.mission_step,
                inactiveIconDrawableId = R.drawable.ic_mission_step,
                activeIconDrawableId = R.drawable.ic_mission_step_solid,
                colorId = R.color.ds_pink_500,
                navigationId = R.id.navigation_mission_step_config
            ),
            MissionTask(
                id = "TYPING",
                labelStringId = R.string.mission_typing,
                inactiveIconDrawableId = R.drawable.ic_mission_typing,
                activeIconDrawableId = R.drawable.ic_mission_typing_solid,
                colorId = R.color.ds_lime_500,
                navigationId = R.id.navigation_mission_typing_config
            )
        )

        // Assigned before StartupTask is launched, for the same concurrency reason as the barcode
        // load.
        SentenceStore.file = File(context.filesDir, "sentences.json")
        // The scope is not stored, so this job is never cancelled from here and keeps running
        // independently of the caller.
        CoroutineScope(Dispatchers.IO).launch(block = StartupTask(context))

        // If a receiver from an earlier call is still stored, it is unregistered first so two
        // receivers never react to the same broadcast. runCatching absorbs the exception thrown
        // when it is no longer registered.
        val oldReceiver = SentenceStore.receiver
        if (oldReceiver != null) {
            runCatching {
                context.applicationContext.unregisterReceiver(oldReceiver)
            }
        }
        SentenceStore.receiver = AppEventReceiver(0)
        // Registered on the application context so it is not tied to the lifetime of the passed
        // context. It fires on the system locale-change broadcast.
        context.applicationContext.registerReceiver(
            SentenceStore.receiver,
            IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        )

        // Sound values are paths relative to the asset root. Only SALT swaps to a different image
        // while shaking.
        ShakerStore.shakers = listOf(
            Shaker(
                id = "MARACA",
                defaultDrawableId = R.drawable.mission_shaker_maraca,
                shakeActionDrawableId = R.drawable.mission_shaker_maraca,
                sound = "shaker/mission_shaker_maraca.mp3"
            ),
            Shaker(
                id = "FITNESS",
                defaultDrawableId = R.drawable.mission_shaker_fitness,
                shakeActionDrawableId = R.drawable.mission_shaker_fitness,
                sound = "shaker/mission_shaker_fitness.mp3"
            ),
            Shaker(
                id = "SALT",
                defaultDrawableId = R.drawable.mission_shaker_salt,
                shakeActionDrawableId = R.drawable.mission_shaker_salt_upside_down,
                sound = "shaker/mission_shaker_salt.mp3"
            ),
            Shaker(
                id = "TAMBOURINE",
                defaultDrawableId = R.drawable.mission_shaker_tambourine,
                shakeActionDrawableId = R.drawable.mission_shaker_tambourine,
                sound = "shaker/mission_shaker_tambourine.mp3"
            )
        )
    }
}
