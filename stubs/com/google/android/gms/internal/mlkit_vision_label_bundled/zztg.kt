// Stands in for ML Kit's labelling log event (zzg wraps a feature info) and its logger, which
// keeps the events on the device only.
package com.google.android.gms.internal.mlkit_vision_label_bundled

class zztg private constructor(@JvmField val info: zznw, @JvmField val count: Int) {
    class Logger {
        @JvmField val events = ArrayList<Pair<zztg, zznv>>()

        @Synchronized
        fun zzd(event: zztg, kind: zznv) {
            events.add(event to kind)
        }
    }

    companion object {
        @JvmStatic
        fun zzg(info: zznw, count: Int): zztg = zztg(info, count)
    }
}
