/*
 * Handles the promotion sheet's two buttons. Id 0 writes is_basic_user as true, passes true to
 * updatesLiveData and shownLiveData, requests an in-app review and then dismisses the sheet, while
 * any other id only dismisses it.
 */
package app.alarm.ui

import android.view.View
import yj.MembershipCache
import app.rate.InAppReviewHelper

class UnlockClickListener(sheet: BasicPromotionSheet, id: Int) : View.OnClickListener {
    val fragment = sheet
    val id = id
    
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                com.bumptech.glide.d_2.d.edit().putBoolean("is_basic_user", true).apply()
                MembershipCache.updatesLiveData.k(true)
                MembershipCache.shownLiveData.k(true)
                InAppReviewHelper.requestReview(fragment.requireActivity())
                fragment.dismiss()
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
