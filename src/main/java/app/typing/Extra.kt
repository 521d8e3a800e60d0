package app.typing

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The Parcelable stored under [key], or null. */
inline fun <reified T : Parcelable> Bundle.extra(key: String): T? = BundleCompat.getParcelable(this, key, T::class.java)
