package io.pelsalor.superalarm.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.pelsalor.superalarm.R

/** Navigation actions from the user-reviews onboarding screen (the graph's action_next). */
object FirstTimeUserReviewsFragmentDirections {
    fun actionNext(): NavDirections = ActionOnlyNavDirections(R.id.action_next)
}
