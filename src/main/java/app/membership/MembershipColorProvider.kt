/*
 * Supplies a value on demand for the upgrade fragment: action 0 yields a gray color int, and any
 * other action yields a map from product ids to dialog containers.
 */
package app.membership

import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment
import io.pelsalor.superalarm.R

internal class MembershipColorProvider(
    private val fragment: MembershipUpgradeFragment,
    private val action: Int
) : () -> Any? {
    override fun invoke(): Any? = when (action) {
        0 -> fragment.requireContext().getColor(R.color.ds_gray_500)
        else -> {
            // Needs a live binding; the two casts throw if those views are not
            // RoundedConstraintLayout.
            val dialog = fragment.binding!!.dialogBinding
            mapOf(
                R.id.lifetime_product to dialog.container,
                R.id.monthly_subscription_product to dialog.innerContainer as RoundedConstraintLayout,
                R.id.yearly_subscription_product to dialog.toggle as RoundedConstraintLayout,
            )
        }
    }
}
