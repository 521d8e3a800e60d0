// Stand-in for Play Billing's client under its obfuscated name: hands on to the BillingClient stand-in.
package n7

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener

class a_2(@JvmField val client: BillingClient) {
    /** startConnection */
    fun f(listener: BillingClientStateListener) = client.startConnection(listener)

    /** endConnection */
    fun b() = client.endConnection()
}
