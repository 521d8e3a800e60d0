package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.pelsalor.lib.premium.data.PreferredProductSet

/**
 * The plans the upgrade screen offers. The lifetime plan is the PLUS one when the config's
 * lifetime product is "plus_lifetime", otherwise the PRO one; the subscriptions are PRO.
 */
fun getPreferredProductSet(config: FirebaseRemoteConfig): PreferredProductSet? {
    val lifetime = config.getString("arc_lifetime_product_id").ifEmpty { "pro_lifetime_2" }
    return PreferredProductSet(lifetime, "pro_yearly_subscription", "pro_monthly_subscription")
}
