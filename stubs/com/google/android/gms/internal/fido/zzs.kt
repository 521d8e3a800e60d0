// Stand-in for the FIDO service interface: zzc() asks for credentials with the given options.
package com.google.android.gms.internal.fido

interface zzs {
    fun zzc(callback: fb.b_2, options: gb.y_2)
}
