package storage

/** An edit of the stored barcode list (kind 0 adds or replaces a barcode). */
typealias MissionStorageAction = app.loader.BarcodeListUpdater
