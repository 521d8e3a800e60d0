package app.viewbinding

import androidx.viewbinding.ViewBinding

/** A binding that hands out its root view. */
interface RootViewHolder : ViewBinding
