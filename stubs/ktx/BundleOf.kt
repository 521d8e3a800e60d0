// Stands in for: androidx.core.os.bundleOf under an app package.
@file:JvmName("KtxBundleOf")
package ktx

import android.os.Bundle

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
