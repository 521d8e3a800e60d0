package suppliers

import yj.CacheRequest

/** Kind 4: the premium feature that unlocks each mission type, by task id. */
class ValueSuppliers(val kind: Int) : () -> Map<String, CacheRequest> {
    override fun invoke(): Map<String, CacheRequest> = mapOf(
        "MATH" to CacheRequest.MATH_MISSION,
        "MEMORY" to CacheRequest.MEMORY_MISSION,
        "OBJECT" to CacheRequest.OBJECT_SCAN_MISSION,
        "BARCODE" to CacheRequest.BARCODE_MISSION,
        "SHAKE" to CacheRequest.SHAKE_MISSION,
        "STEP" to CacheRequest.STEP_MISSION,
        "TYPING" to CacheRequest.TYPING_MISSION,
    )
}
