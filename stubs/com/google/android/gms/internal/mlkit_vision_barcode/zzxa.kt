// Stands in for ML Kit's library tag of the barcode scanner: zzb names the module in use.
package com.google.android.gms.internal.mlkit_vision_barcode

class zzxa private constructor(@JvmField val name: String) {
    companion object {
        @JvmStatic
        fun zzb(name: String): zzxa = zzxa(name)
    }
}
