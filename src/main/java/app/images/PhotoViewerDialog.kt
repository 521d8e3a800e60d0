/*
 * Frameless dialog fragment that shows one image from a URL argument using Glide. onCreate reads
 * the argument, onCreateView inflates and binds the layout, and onViewCreated loads the image and
 * wires the dismiss actions. onDestroyView drops the binding.
 */
package app.images

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.databinding.FragmentScPhotoViewerBinding

class PhotoViewerDialog : DialogFragment() {
    private lateinit var imageUrl: String
    private var binding: FragmentScPhotoViewerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.SC_PhotoViewerStyle)
        // The "KEY_IMAGE_URL" argument is required. Without it creation throws, including when the
        // fragment is recreated from saved state.
        arguments?.getString("KEY_IMAGE_URL")?.let { imageUrl = it }
            ?: throw IllegalArgumentException("PhotoViewerDialog must be created using PhotoViewerDialog.newInstance")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sc_photo_viewer, container, false)
            .apply {
                // Keeping the binding lets onViewCreated reach the photo view and close button.
                binding = FragmentScPhotoViewerBinding.bind(this)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is valid only between onCreateView and onDestroyView. Clearing it stops the
        // fragment holding destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Glide.with(requireContext())
            .load(imageUrl)
            .into(binding!!.photoView)
        // A tap outside the photo's bounds closes the dialog, like the close button.
        binding!!.photoView.setOnOutsidePhotoTapListener { _ ->
            dismiss()
        }
        binding!!.close.setOnClickListener { dismiss() }
    }
}
