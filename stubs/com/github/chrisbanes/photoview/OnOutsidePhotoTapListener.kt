// Stands in for PhotoView's listener of taps that land outside the shown photo.
package com.github.chrisbanes.photoview

import android.widget.ImageView

fun interface OnOutsidePhotoTapListener {
    fun onOutsidePhotoTap(imageView: ImageView)
}
