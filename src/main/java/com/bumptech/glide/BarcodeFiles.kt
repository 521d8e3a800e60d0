package com.bumptech.glide

import android.content.Context
import io.pelsalor.lib.mission.data.Barcode

/** Where a registered barcode's photo is stored (an app helper, not Glide). */
object BarcodeFiles {
    @JvmStatic
    fun imageFile(barcode: Barcode, context: Context) = c_2.p(barcode, context)
}
