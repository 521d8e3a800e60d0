// Stand-in for UMP's internal entry point (zza(context).zzb() = getConsentInformation).
package com.google.android.gms.internal.consent_sdk

import android.content.Context

class zza private constructor() {
    fun zzb(): zzj = info

    companion object {
        private val info = zzj()
        private val instance = zza()
        @JvmStatic fun zza(context: Context): zza = instance
    }
}
