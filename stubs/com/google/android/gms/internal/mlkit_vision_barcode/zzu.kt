// Stand-in for ML Kit's parcelled barcode: zza format, zzb raw value, zzd value type, zze corner points.
package com.google.android.gms.internal.mlkit_vision_barcode

import android.graphics.Point

class zzu(@JvmField val zza: Int, @JvmField val zzb: String?, @JvmField val zzd: Int, @JvmField val zze: Array<Point>)
