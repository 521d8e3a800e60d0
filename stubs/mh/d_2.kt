// Stands in for ML Kit's barcode scanner: its options, delegate, executor and library tag.
package mh

import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import java.util.concurrent.Executor

class d_2(
    @JvmField val options: ih.b_2,
    @JvmField val delegate: g_2,
    @JvmField val executor: Executor,
    @JvmField val library: zzxa,
)
