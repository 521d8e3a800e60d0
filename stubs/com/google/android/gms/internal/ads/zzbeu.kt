// Stand-in for Mobile Ads internals (flag keys, flag values, the adapter creator): every flag is off.
package com.google.android.gms.internal.ads

import android.content.Context

object zzbeu {
    @JvmField val zzmh = "init_on_bg_thread"
    fun zza(context: Context) {}
}

object zzbgs {
    class Flag { fun zze(): Any = false }
    @JvmField val zza = Flag()
    @JvmField val zzb = Flag()
}

class zzbrf
