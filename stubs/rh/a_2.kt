// Stands in for ML Kit's image labeler factory: a detector per options, the executor, the
// event logger.
package rh

import com.google.android.gms.internal.mlkit_vision_label_bundled.zztg

class a_2 {
    @JvmField val a = gh.h_2.Instances { gh.f_2(it) }
    @JvmField val b = gh.h_2.Executors()
    @JvmField val c = zztg.Logger()
}
