package app.tasks

/** Kind of BackgroundTask that reads the bytes behind a content uri (arg Context, extra Uri). */
const val CmdToImageBytes = 9

/** Kind of BackgroundTask that writes bytes to a new file in the support image cache (arg Context, extra ByteArray). */
const val CmdSaveByteArrayToFile = 10
