/*
 * One click handler for the barcode mission screen, where kind chooses the action. Kind 0 passes
 * the scanner's camera to d_2.o0, kind 1 swaps the screen for a typing mission, and any other kind
 * opens a bottom sheet for the tapped thumbnail.
 */
package app.barcode

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.typing.TypingFragment
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.ExtraTyping
import io.pelsalor.lib.mission.data.Mission

class BarcodeClickListener(private val owner: MissionBarcodeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val camera = owner.cameraController.camera
                if (camera != null) {
                    com.bumptech.glide.d_2.o0(camera)
                }
            }
            1 -> {
                // Replaces this mission with a typing mission.
                val typing = ExtraTyping(true, true, emptySet(), null)
                val mission = Mission(missionTask = "TYPING", count = 1, extra = typing.toExtra())
                val typingFragment = TypingFragment()
                val bundle = Bundle()
                bundle.putParcelable("KEY_MISSION", mission)
                typingFragment.arguments = bundle
                val transaction = owner.parentFragmentManager.beginTransaction()
                // owner.id serves as the container id, so the typing fragment takes this
                // fragment's place. FragmentCommitRunnable(owner, 1) runs only after the
                // transaction has committed.
                transaction.replace(owner.id, typingFragment, null)
                transaction.runOnCommit(FragmentCommitRunnable(owner, 1))
                transaction.commit()
            }
            else -> {
                // The tag must hold a Barcode; MissionUiUpdater sets one on each thumbnail before
                // attaching this listener.
                val barcode = v.tag as Barcode
                val bottomSheet =
                    MissionBarcodeBottomFragment().apply {
                        arguments = bundleOf(
                            "KEY_BARCODE" to
                                    barcode,
                        )
                    }
                owner.bottomSheet = bottomSheet
                bottomSheet.show(owner.childFragmentManager, null)
            }
        }
    }
}
