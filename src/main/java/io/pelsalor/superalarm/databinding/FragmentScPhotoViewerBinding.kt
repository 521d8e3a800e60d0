/*
 * Wraps a view that is already inflated rather than inflating one. bind does nothing but construct
 * the object. photo_view and close are found at construction, and !! throws if either is absent.
 */
package io.pelsalor.superalarm.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.github.chrisbanes.photoview.PhotoView
import io.pelsalor.superalarm.R

/** View binding of fragment_sc_photo_viewer: the photo and its close button. */
class FragmentScPhotoViewerBinding(private val rootView: View) : ViewBinding {
    val photoView: PhotoView = rootView.findViewById<PhotoView>(R.id.photo_view)!!
    val close: View = rootView.findViewById<View>(R.id.close)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentScPhotoViewerBinding(view)
    }
}
