// Stands in for ML Kit's model type of a logged labelling feature.
package com.google.android.gms.internal.mlkit_vision_label_bundled

enum class zznt { TYPE_THICK }
