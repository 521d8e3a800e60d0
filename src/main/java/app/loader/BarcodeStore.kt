package app.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.pelsalor.lib.mission.data.Barcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.Executors

/** The user's saved barcodes: in memory as live data, on disk as JSON in file. */
object BarcodeStore {
    /** barcodes.json, set by the mission initializer before the first load. */
    @JvmStatic
    lateinit var file: File

    @JvmStatic
    var barcodesFile: File
        get() = file
        set(value) { file = value }

    @JvmField
    val gson = Gson()

    /** Runs the file writes one at a time, in the order they were requested. */
    private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @JvmField
    val barcodeList = ListLiveData<List<Barcode>>()

    @JvmStatic
    val barcodeUpdates: LiveData<List<Barcode>> get() = barcodeList

    /**
     * Applies updater to the list last posted (the live value may not have caught up yet); a null
     * result leaves it unchanged. The file is rewritten.
     */
    @JvmStatic
    @Synchronized
    fun update(updater: (List<Barcode>) -> List<Barcode>?) {
        val updated = updater(barcodeList.latest.orEmpty()) ?: return
        barcodeList.post(updated)
        CoroutineScope(writeDispatcher).launch { file.writeText(gson.toJson(updated)) }
    }

    class ListLiveData<T> : MutableLiveData<T>() {
        /** The last value posted, before it reaches the main thread. */
        @Volatile
        var latest: T? = null

        @Suppress("UNCHECKED_CAST")
        fun post(value: Any?) {
            latest = value as T
            postValue(value)
        }
    }
}
