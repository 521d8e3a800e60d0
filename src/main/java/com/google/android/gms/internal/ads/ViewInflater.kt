package com.google.android.gms.internal.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a list row layout into [parent]'s context (an app helper under an ads package name). */
object ViewInflater {
    @JvmStatic
    fun inflate(context: ViewGroup, layout: Int, parent: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(context.context).inflate(layout, parent, attach)
}
