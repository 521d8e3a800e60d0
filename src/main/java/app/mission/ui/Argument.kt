package app.mission.ui

import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

/** The Parcelable argument under [key] (the mission by default), read on first use. */
inline fun <reified T : Parcelable> Fragment.argument(key: String = "KEY_MISSION"): Lazy<T> =
    lazy { requireNotNull(BundleCompat.getParcelable(requireArguments(), key, T::class.java)) }
