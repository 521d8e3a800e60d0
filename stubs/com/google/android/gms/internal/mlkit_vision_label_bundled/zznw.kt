// Stands in for ML Kit's labelling feature info of a logged event; zze sets its model type.
package com.google.android.gms.internal.mlkit_vision_label_bundled

class zznw {
    @JvmField var type: zznt? = null

    fun zze(type: zznt): zznw = apply { this.type = type }
}
