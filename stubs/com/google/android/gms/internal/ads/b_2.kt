// Stands in for an obfuscated helper object: layout inflation from a parent view and string joining.
package com.google.android.gms.internal.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object b_2 {
    /** Inflates [layout] with the inflater of [parent]'s context. */
    @JvmStatic
    fun c(parent: View, layout: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attach)

    /** Joins two strings. */
    @JvmStatic
    fun n(first: String?, second: String?): String = first + second
}
