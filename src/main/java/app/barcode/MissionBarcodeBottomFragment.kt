/*
 * Bottom sheet that shows one barcode. onCreateView inflates the binding, onViewCreated fills it
 * with the barcode and loads its image through Glide, and onDestroyView drops the binding, so the
 * binding is only valid between those calls.
 */
package app.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.alarm.ui.ArgumentLambda
import app.animation.BaseBottomSheetFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.b
import com.bumptech.glide.n
import databinding.BarcodeBinding
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.superalarm.R

class MissionBarcodeBottomFragment : BaseBottomSheetFragment() {
    private var binding: BarcodeBinding? = null

    @Suppress("UNCHECKED_CAST")
    private val barcode: Barcode by (lazy(ArgumentLambda<Barcode>(this, 9)) as Lazy<Barcode>)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mission_barcode_bottom,
            container,
            false
        )
        val inflatedBinding: BarcodeBinding? = this.binding

        return inflatedBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val requestManager = Glide.with(view)

        binding!!.barcode = barcode
        // The image model comes from c_2.p(barcode, context), and the placeholder drawable is
        // passed to n before the image is loaded into imageView.
        requestManager.asDrawable()
            .load(com.bumptech.glide.c_2.p(barcode, view.context))
            .n(R.drawable.mission_barcode_placeholder)
            .b()
            .into(binding!!.imageView)
    }
}
