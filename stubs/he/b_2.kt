// Stand-in for Play Billing's client builder under its obfuscated name: hands on to BillingClient.Builder.
package he

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener

class b_2(private val context: Context) {
    /** The purchases-updated listener. */
    @JvmField var a: PurchasesUpdatedListener? = null
    /** The pending-purchases setting. */
    @JvmField var c: y1.g_2? = null

    /** build */
    fun a(): n7.a_2 {
        val builder = BillingClient.newBuilder(context)
        a?.let { builder.setListener(it) }
        if (c != null) builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        return n7.a_2(builder.build())
    }
}
