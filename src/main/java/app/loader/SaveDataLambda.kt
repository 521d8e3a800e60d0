/*
 * Sends a list to a store chosen by kind: 0 posts barcodes, 1 saves barcodes as JSON, 2 applies
 * alarms, and any other kind saves alarms as JSON.
 */
package app.loader

import io.pelsalor.superalarm.manager.AlarmStore

class SaveDataTask(
    val list: List<Any?>,
    private val kind: Int
) {
    operator fun invoke() {
        when (kind) {
            0 -> BarcodeStore.barcodeList.post(list)
            1 -> {
                val json = BarcodeStore.gson.toJson(list)
                BarcodeStore.barcodesFile.writeText(json)
            }
            2 -> AlarmStore.applyAlarms(list)
            else -> {
                val json = AlarmStore.gson.toJson(list)
                AlarmStore.alarmsFile.writeText(json)
            }
        }
    }
}
