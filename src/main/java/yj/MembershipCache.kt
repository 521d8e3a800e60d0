package yj

import androidx.lifecycle.LiveData
import androidx.lifecycle.e0_2
import androidx.lifecycle.map
import com.bumptech.glide.d_2
import com.google.gson.Gson
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.premium.data.MembershipStatus

/**
 * The user's membership as last known (cached in the app's preferences), and what it unlocks.
 * Without a membership only the basic missions are open; the basic membership (is_basic_user)
 * adds the shake and step missions; Plus and Pro open everything, Pro also shows its badge.
 */
object MembershipCache {
    /** A cached membership older than this is dropped at start and read again from billing. */
    const val CACHE_TTL_MS: Long = 7L * 24 * 60 * 60 * 1000

    private const val KEY_MEMBERSHIP_CACHE = "membership_cache"
    private const val KEY_MEMBERSHIP_UPDATED = "membership_cache_updated"
    private const val PROMOTION_MILLIS = 4L * 60 * 60 * 1000

    @JvmField
    val gson = Gson()

    /** The membership; null without one. */
    @JvmField
    val membershipLiveData = e0_2<MembershipStatus?>()

    @JvmField
    val membershipObservable: e0_2<MembershipStatus?> = membershipLiveData

    /** Whether the user took the basic membership (is_basic_user). */
    @JvmField
    val updatesLiveData = e0_2<Boolean>()

    @JvmField
    val updatesObservable: e0_2<Boolean> = updatesLiveData

    /** Set when the basic membership has been granted from its promotion sheet. */
    @JvmField
    val shownLiveData = e0_2<Boolean>()

    /** Set when a purchase has gone through. */
    @JvmField
    val purchaseCompleted = e0_2<Boolean>()

    /** Whether a paid membership is active. */
    @JvmField
    val hasGainedPremium: LiveData<Boolean> = membershipLiveData.map { active(it) }

    private fun active(status: MembershipStatus?): Boolean {
        val expiry = status?.expiryTimeMillis
        return status?.membershipType != null && (expiry == null || expiry > System.currentTimeMillis())
    }

    @JvmStatic
    fun isValid(request: CacheRequest?): Boolean {
        val status = membershipLiveData.value
        if (active(status)) {
            return request != CacheRequest.PRO_BADGE || status!!.membershipTier == MembershipStatus.MembershipTier.PRO
        }
        return when (request) {
            CacheRequest.MATH_MISSION, CacheRequest.MEMORY_MISSION, CacheRequest.TYPING_MISSION,
            CacheRequest.BARCODE_MISSION -> true
            CacheRequest.SHAKE_MISSION, CacheRequest.STEP_MISSION -> updatesLiveData.value == true
            else -> false
        }
    }

    @JvmStatic
    fun isValid(mission: Mission): Boolean = isValid(CacheRequest.ofMissionTask(mission.missionTask))

    /** Stores a membership found by a purchase. */
    @JvmStatic
    fun save(status: MembershipStatus) = saveMembership(status)

    /** Stores the membership billing reports, or clears it when there is none. */
    @JvmStatic
    fun saveMembership(status: MembershipStatus?) {
        d_2.sharedPreferences.edit()
            .putString(KEY_MEMBERSHIP_CACHE, status?.let { gson.toJson(it) })
            .putLong(KEY_MEMBERSHIP_UPDATED, System.currentTimeMillis())
            .apply()
        membershipLiveData.l(status)
    }

    /** End of the membership promotion offered for four hours after onboarding. */
    @JvmStatic
    val onboardingExpiry: Long
        @JvmName("onboardingExpiryMillis")
        get() = d_2.sharedPreferences.getLong("onboarding_completed_timestamp", 0L) + PROMOTION_MILLIS

    @JvmStatic
    fun getOnboardingExpiry(): Long = onboardingExpiry
}
