// Stand-in for the ads SDK's API-34 broadcast helpers: o() the options' share-identity form, A() sends.
package com.google.android.gms.internal.ads

import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle

object c_2 {
    @JvmStatic
    fun o(options: BroadcastOptions): BroadcastOptions = options

    @JvmStatic
    fun A(context: Context, intent: Intent, options: Bundle?) {
        context.sendBroadcast(intent, null, options)
    }
}
