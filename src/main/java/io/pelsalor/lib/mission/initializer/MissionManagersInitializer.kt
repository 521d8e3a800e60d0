/*
 * Fills process-wide registries with fixed catalogs and starts background loading when
 * androidx.startup calls create: detectable objects go to BootRestorer, seven MissionTask entries
 * to DurationFactory, and four shakers to ShakerStore. BarcodeStore and SentenceStore each get
 * their file path before the IO coroutine launched right after, so that coroutine already sees the
 * path. The coroutines run on Dispatchers.IO while create returns at once. Create also swaps the
 * locale-change receiver kept in SentenceStore for a new one.
 */
package io.pelsalor.lib.mission.initializer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.startup.Initializer
import app.executor.DurationFactory
import app.loader.AppEventReceiver
import app.loader.BarcodeStore
import app.loader.InitialLoadTask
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
 * Holds no state of its own; every value it sets lives in the objects it assigns to.
 */
class MissionManagersInitializer : Initializer<Unit> {
    /**
     * An empty list means no other Initializer has to run first, so the startup library may call
     * create as soon as it finds this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    /**
     * Everything here runs synchronously on the calling thread, in the order written, except the
     * bodies of the two launched coroutines.
     */
    override fun create(context: Context) {
        // filesDir is the app's internal storage directory; only the path is set here, and nothing
        // is read or written on this line.
        BarcodeStore.barcodesFile = File(context.filesDir, "barcodes.json")
        // The scope is created on the spot and its Job is dropped, so nothing can cancel or await
        // this work, and create does not wait for it.
        CoroutineScope(Dispatchers.IO).launch { InitialLoadTask(0)() }
        // Each entry pairs an id with a string resource, an icon resource and a set of integer
        // indices. Several entries share indices: BATHROOM and SINK both hold {7, 72}; COFFEE and
        // CUP hold equal sets despite the different literal order, as do FLOWER and PLANT; 7 also
        // appears in KITCHEN. So one index does not identify a single entry. The list keeps the
        // order written here, with BEAR last.
        BootRestorer.detectableObjects = listOf(
            DetectableObject(
                id = "BAG",
                name = R.string.mission_object_name_bag,
                icon = R.drawable.mission_object_icon_bag,
                indices = setOf(317, 434)
            ),
            DetectableObject(
                id = "BATHROOM",
                name = R.string.mission_object_name_bathroom,
                icon = R.drawable.mission_object_icon_bathroom,
                indices = setOf(7, 72)
            ),
            DetectableObject(
                id = "BICYCLE",
                name = R.string.mission_object_name_bicycle,
                icon = R.drawable.mission_object_icon_bicycle,
                indices = setOf(42)
            ),
            DetectableObject(
                id = "CAR",
                name = R.string.mission_object_name_car,
                icon = R.drawable.mission_object_icon_car,
                indices = setOf(423, 316)
            ),
            DetectableObject(
                id = "CAT",
                name = R.string.mission_object_name_cat,
                icon = R.drawable.mission_object_icon_cat,
                indices = setOf(118)
            ),
            DetectableObject(
                id = "CHAIR",
                name = R.string.mission_object_name_chair,
                icon = R.drawable.mission_object_icon_chair,
                indices = setOf(92)
            ),
            DetectableObject(
                id = "COFFEE",
                name = R.string.mission_object_name_coffee,
                icon = R.drawable.mission_object_icon_coffee,
                indices = setOf(181, 315)
            ),
            DetectableObject(
                id = "COMPUTER",
                name = R.string.mission_object_name_laptop,
                icon = R.drawable.mission_object_icon_laptop,
                indices = setOf(89)
            ),
            DetectableObject(
                id = "COUCH",
                name = R.string.mission_object_name_couch,
                icon = R.drawable.mission_object_icon_couch,
                indices = setOf(157, 301)
            ),
            DetectableObject(
                id = "CUP",
                name = R.string.mission_object_name_cup,
                icon = R.drawable.mission_object_icon_cup,
                indices = setOf(315, 181)
            ),
            DetectableObject(
                id = "DOG",
                name = R.string.mission_object_name_dog,
                icon = R.drawable.mission_object_icon_dog,
                indices = setOf(360)
            ),
            DetectableObject(
                id = "FLOWER",
                name = R.string.mission_object_name_flower,
                icon = R.drawable.mission_object_icon_flower,
                indices = setOf(362, 266)
            ),
            DetectableObject(
                id = "KITCHEN",
                name = R.string.mission_object_name_kitchen,
                icon = R.drawable.mission_object_icon_kitchen,
                indices = setOf(376, 7)
            ),
            DetectableObject(
                id = "NEWSPAPER",
                name = R.string.mission_object_name_newspaper,
                icon = R.drawable.mission_object_icon_newspaper,
                indices = setOf(263)
            ),
            DetectableObject(
                id = "PIANO",
                name = R.string.mission_object_name_piano,
                icon = R.drawable.mission_object_icon_piano,
                indices = setOf(265)
            ),
            DetectableObject(
                id = "PLANT",
                name = R.string.mission_object_name_plant,
                icon = R.drawable.mission_object_icon_plant,
                indices = setOf(266, 362)
            ),
            DetectableObject(
                id = "SHOE",
                name = R.string.mission_object_name_shoe,
                icon = R.drawable.mission_object_icon_shoe,
                indices = setOf(293)
            ),
            DetectableObject(
                id = "SINK",
                name = R.string.mission_object_name_sink,
                icon = R.drawable.mission_object_icon_sink,
                indices = setOf(7, 72)
            ),
            DetectableObject(
                id = "STAIRS",
                name = R.string.mission_object_name_stairs,
                icon = R.drawable.mission_object_icon_stairs,
                indices = setOf(88)
            ),
            DetectableObject(
                id = "TELEVISION",
                name = R.string.mission_object_name_television,
                icon = R.drawable.mission_object_icon_television,
                indices = setOf(310)
            ),
            DetectableObject(
                id = "BEAR",
                name = R.string.mission_object_name_bear,
                icon = R.drawable.mission_object_icon_bear,
                indices = setOf(61)
            )
        )

        // Only OBJECT sets isAI; every other task takes the constructor default.
        DurationFactory.tasks = listOf(
            MissionTask(
                id = "MATH",
                name = R.string.mission_math,
                icon = R.drawable.ic_mission_math,
                iconSolid = R.drawable.ic_mission_math_solid,
                color = R.color.ds_indigo_500,
                config = R.id.navigation_mission_math_config
            ),
            MissionTask(
                id = "MEMORY",
                name = R.string.mission_memory,
                icon = R.drawable.ic_mission_memory,
                iconSolid = R.drawable.ic_mission_memory_solid,
                color = R.color.ds_orange_500,
                config = R.id.navigation_mission_memory_config
            ),
            MissionTask(
                id = "OBJECT",
                name = R.string.mission_object,
                icon = R.drawable.ic_mission_object,
                iconSolid = R.drawable.ic_mission_object_solid,
                color = R.color.ds_teal_500,
                config = R.id.navigation_mission_object_config,
                isAI = true
            ),
            MissionTask(
                id = "BARCODE",
                name = R.string.mission_barcode,
                icon = R.drawable.ic_mission_barcode,
                iconSolid = R.drawable.ic_mission_barcode_solid,
                color = R.color.ds_purple_500,
                config = R.id.navigation_mission_barcode_config
            ),
            MissionTask(
                id = "SHAKE",
                name = R.string.mission_shake,
                icon = R.drawable.ic_mission_shake,
                iconSolid = R.drawable.ic_mission_shake_solid,
                color = R.color.ds_amber_500,
                config = R.id.navigation_mission_shake_config
            ),
            MissionTask(
                id = "STEP",
                name = R.string.mission_step,
                icon = R.drawable.ic_mission_step,
                iconSolid = R.drawable.ic_mission_step_solid,
                color = R.color.ds_pink_500,
                config = R.id.navigation_mission_step_config
            ),
            MissionTask(
                id = "TYPING",
                name = R.string.mission_typing,
                icon = R.drawable.ic_mission_typing,
                iconSolid = R.drawable.ic_mission_typing_solid,
                color = R.color.ds_lime_500,
                config = R.id.navigation_mission_typing_config
            )
        )

        // Set before the next line launches StartupTask, following the same order as the barcode
        // file and its task above.
        SentenceStore.sentencesFile = File(context.filesDir, "sentences.json")
        // Receives the Context passed to create. Like the earlier launch, it is fire-and-forget on
        // an unscoped IO coroutine.
        CoroutineScope(Dispatchers.IO).launch { StartupTask(context, 0).run() }

        // The receiver is kept in a static field that outlives this call, so if create runs again
        // in the same process, the earlier registration is found here and removed before a second
        // one is added.
        val oldReceiver = SentenceStore.receiver
        if (oldReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered with that context; runCatching swallows that case, so a stale field does
            // not stop startup.
            runCatching {
                // Uses applicationContext, the same context used for registering below, because
                // unregistering through a different context would not find the registration.
                context.applicationContext.unregisterReceiver(oldReceiver)
            }
        }
        // Stored before registration so that the next run of the block above can find it.
        SentenceStore.receiver = AppEventReceiver(0)
        // The filter matches only Intent.ACTION_LOCALE_CHANGED, so this receiver is called for
        // that action alone.
        context.applicationContext.registerReceiver(
            SentenceStore.receiver,
            IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        )

        // Four shakers. Only SALT has a missionImage that differs from its image, an upside-down
        // variant. Each shakeSound is a path under a shaker/ folder rather than a resource id.
        ShakerStore.shakers = listOf(
            Shaker(
                id = "MARACA",
                image = R.drawable.mission_shaker_maraca,
                missionImage = R.drawable.mission_shaker_maraca,
                shakeSound = "shaker/mission_shaker_maraca.mp3"
            ),
            Shaker(
                id = "FITNESS",
                image = R.drawable.mission_shaker_fitness,
                missionImage = R.drawable.mission_shaker_fitness,
                shakeSound = "shaker/mission_shaker_fitness.mp3"
            ),
            Shaker(
                id = "SALT",
                image = R.drawable.mission_shaker_salt,
                missionImage = R.drawable.mission_shaker_salt_upside_down,
                shakeSound = "shaker/mission_shaker_salt.mp3"
            ),
            Shaker(
                id = "TAMBOURINE",
                image = R.drawable.mission_shaker_tambourine,
                missionImage = R.drawable.mission_shaker_tambourine,
                shakeSound = "shaker/mission_shaker_tambourine.mp3"
            )
        )
    }
}
