// Stands in for ML Kit's logged event kinds of image labelling.
package com.google.android.gms.internal.mlkit_vision_label_bundled

enum class zznv { ON_DEVICE_IMAGE_LABEL_CREATE }
