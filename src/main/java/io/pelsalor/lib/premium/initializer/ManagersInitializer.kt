/*
 * Startup initializer that seeds MembershipCache's LiveData from shared preferences after the
 * shared managers initializer has run. Cached membership JSON older than CACHE_TTL_MS is erased
 * first. Any remaining JSON is parsed into a MembershipStatus, and the basic-user flag is loaded
 * alongside it.
 */
package io.pelsalor.lib.premium.initializer

import android.content.Context
import androidx.startup.Initializer
import com.bumptech.glide.d_2
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.lib.shared.initializer.ManagersInitializer as SharedManagersInitializer
import yj.MembershipCache

internal class ManagersInitializer : Initializer<Unit> {

    /**
     * Makes androidx.startup create the shared ManagersInitializer before this one.
     */
    override fun dependencies() = listOf(SharedManagersInitializer::class.java)

    override fun create(context: Context) {
        // prepare LiveData based on SharedPreferences
        MembershipCache.membershipLiveData.run {
            // A missing timestamp reads as 0, so its age equals the current epoch time and counts
            // as expired for any smaller TTL.
            if (System.currentTimeMillis() - d_2.sharedPreferences.getLong(KEY_MEMBERSHIP_UPDATED, 0L) > MembershipCache.CACHE_TTL_MS) {
                d_2.sharedPreferences.edit().putString(KEY_MEMBERSHIP_CACHE, null).apply()
                d_2.sharedPreferences.edit().putLong(KEY_MEMBERSHIP_UPDATED, 0L).apply()
            }
            // No stored JSON gives null, and JSON that fails to parse also gives null through
            // runCatching instead of crashing startup.
            value = when (d_2.sharedPreferences.getString(KEY_MEMBERSHIP_CACHE, null)) {
                null -> null
                else -> runCatching {
                    MembershipCache.gson.fromJson(d_2.sharedPreferences.getString(KEY_MEMBERSHIP_CACHE, null), MembershipStatus::class.java)
                }.getOrNull()
            }
        }
        MembershipCache.updatesLiveData.run {
            // Defaults to false when the key was never written.
            value = d_2.sharedPreferences.getBoolean(KEY_IS_BASIC_USER, false)
        }
    }
}

private const val KEY_MEMBERSHIP_CACHE = "membership_cache"
private const val KEY_MEMBERSHIP_UPDATED = "membership_cache_updated"
private const val KEY_IS_BASIC_USER = "is_basic_user"
