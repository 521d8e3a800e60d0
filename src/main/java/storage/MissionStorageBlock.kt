package storage

import app.loader.SaveDataTask
import kotlinx.coroutines.CoroutineScope

/** Saves a barcode list in a coroutine: kind 1 writes it to its file, kind 0 publishes it. */
class MissionStorageBlock(val list: List<*>, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SaveDataTask(list.toList(), kind)()
}
