package storage

/** Writes a barcode list to its file (kind 1) or publishes it (kind 0). */
typealias MissionStorageBlock = app.loader.SaveDataTask
