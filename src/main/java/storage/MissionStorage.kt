package storage

import app.loader.BarcodeStore
import io.pelsalor.lib.mission.data.Barcode

/** Runs an edit of the stored barcode list. */
object MissionStorage {
    fun runTask(action: (List<Barcode>) -> List<Barcode>?) = BarcodeStore.update(action)
}
