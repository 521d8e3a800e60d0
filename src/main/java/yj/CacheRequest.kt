package yj

/** What a membership may unlock: a mission type, the ad-free app, extra options and badges. */
enum class CacheRequest {
    MATH_MISSION,
    MEMORY_MISSION,
    TYPING_MISSION,
    BARCODE_MISSION,
    STEP_MISSION,
    SHAKE_MISSION,
    OBJECT_SCAN_MISSION,
    MULTIPLE_MISSIONS,
    WAKE_UP_CHECK,
    AD_FREE,
    PLUS_BADGE,
    PRO_BADGE;

    companion object {
        /** The request of a mission type id ("MATH", "SHAKE", ...), or null for an unknown one. */
        @JvmStatic
        fun ofMissionTask(task: String): CacheRequest? = when (task) {
            "MATH" -> MATH_MISSION
            "MEMORY" -> MEMORY_MISSION
            "TYPING" -> TYPING_MISSION
            "BARCODE" -> BARCODE_MISSION
            "STEP" -> STEP_MISSION
            "SHAKE" -> SHAKE_MISSION
            "OBJECT" -> OBJECT_SCAN_MISSION
            else -> null
        }
    }
}
