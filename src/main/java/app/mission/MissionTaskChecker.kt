/*
 * Reports a mission task as completed only when its id maps to a CacheRequest in a lazily built
 * shared map and MembershipCache says that request is valid. Unknown ids give false.
 */
package app.mission

import io.pelsalor.lib.mission.data.MissionTask

import yj.CacheRequest
import yj.MembershipCache

import suppliers.ValueSuppliers

/**
 * The map is built on first access and reused afterwards.
 */
val taskResults = lazy(ValueSuppliers(4))

fun MissionTask.isCompleted(): Boolean {
    val request = (taskResults.value as Map<*, *>)[this.id] as CacheRequest?
    return if (request != null)
        MembershipCache.isValid(request)
    else
        false
}
