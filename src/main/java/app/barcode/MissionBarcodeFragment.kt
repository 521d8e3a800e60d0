/*
 * Hosts the barcode scanning mission: it reads its Mission and preview flag from arguments, shares
 * a view model with its activity, and binds a BarcodeScanner camera to the preview view. Once the
 * view exists, observers tied to the view lifecycle rebuild the barcode thumbnails on store
 * updates and mark the overlay ready on the view model's ready event. The click listeners for the
 * camera button and the optional alternative mission come from BarcodeClickListener.
 */
package app.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.alarm.ui.FunctionObserver
import app.loader.BarcodeStore
import app.mission.ui.MissionHost
import viewmodel.MissionViewModel
import app.scancallback.ScannerCallback
import app.scanner.BarcodeScanner
import app.messaging.MessageHolder
import app.touch.FragmentTouchListener
import databinding.MissionBinding
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import java.util.concurrent.ExecutorService

@Suppress("UNCHECKED_CAST")
class MissionBarcodeFragment : Fragment(), MissionHost {
     /**
      * Null outside the view lifetime: it is set in onCreateView and cleared in onDestroyView, so
      * helpers that use binding!! must run while the view exists.
      */
     var binding: MissionBinding? = null
    val mission: Mission by (lazy(
        MissionArgLoader(
            this,
            0
        )
    ) as Lazy<Mission>)
    private val isPreview: Boolean by (lazy(
        MissionArgLoader(
            this,
            1
        )
    ) as Lazy<Boolean>)
    /**
     * Store, factory and creation extras all come from the activity, so fragments of that activity
     * that scope the same way get the same MissionViewModel instance.
     */
    override val viewModel: MissionViewModel by ViewModelLazy(
        MissionViewModel::class,
        ViewModelGetter(this, 0) as () -> ViewModelStore,
        ViewModelGetter(this, 2) as () -> ViewModelProvider.Factory,
        ViewModelGetter(this, 1) as () -> CreationExtras
    )
     /**
      * Filled by MissionUiUpdater with the stored barcodes whose ids appear in mission.extra.
      */
     var selectedBarcodes: Set<Barcode>? = null
     var bottomSheet: MissionBarcodeBottomFragment? = null

    val cameraController: BarcodeScanner =
        BarcodeScanner(7)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val inflated: MissionBinding? = DataBindingUtil.inflate(inflater, R.layout.fragment_mission_barcode, container, false);
        this.binding = inflated;

        return inflated!!.root;
    }

    override fun onDestroy() {
        // The scanner's executor is shut down in onDestroy rather than onDestroyView, so it
        // survives view recreation but not the fragment.
        super.onDestroy();
        (cameraController.executor.value as ExecutorService).shutdown();
    }

    override fun onDestroyView() {
        super.onDestroyView();
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // A result other than 0 (PERMISSION_GRANTED) asks the view model to request the camera
        // permission; setup continues either way.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.CAMERA"
            ) != 0
        ) viewModel.requestPermissionEvent.k(null);
        viewModel.readyEvent.observe(
            viewLifecycleOwner, FunctionObserver(
                MissionUiUpdater(
                    this,
                    1
                ), 11
            )
        );
        BarcodeStore.barcodeUpdates.observe(
            viewLifecycleOwner, FunctionObserver(
                MissionUiUpdater(
                    this,
                    0
                ), 11
            )
        );
        cameraController.messageHolder =
            MessageHolder(
                this
            );
        cameraController.scannerCallback = ScannerCallback(this);
        cameraController.bind(
            this,
            binding!!.previewView
        );
        binding!!.frameOverlayView.setOnTouchListener(
            FragmentTouchListener(this, 4)
        );
        binding!!.missionButton.setOnClickListener(
            BarcodeClickListener(
                this,
                0
            )
        );
        // The alternative mission button appears only when the use_alt_mission preference (default
        // true) is on and this is not a preview; otherwise it is hidden.
        if (com.bumptech.glide.d_2.d.getBoolean(
                "use_alt_mission",
                true
            ) && !isPreview
        ) {
            binding!!.alternativeMissionButton.setVisibility(0);
            binding!!.alternativeMissionButton.setOnClickListener(
                BarcodeClickListener(
                    this,
                    1
                )
            );
            return;
        }
        binding!!.alternativeMissionButton.setVisibility(View.GONE);

    }


}
