/*
 * Bottom-sheet dialog fragment that hosts MembershipUpgradeFragment in its own layout container.
 * onCreateDialog styles the dialog window and installs BottomSheetShowListener. Once the view
 * exists, the child fragment is placed and MembershipCache.membershipObservable is observed.
 */
package app.membership

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.UiActionHandler
import yj.MembershipCache
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment
import io.pelsalor.superalarm.R
import t2.a_2
import util.display.attrColor

class MembershipUpgradeSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_pr_membership_upgrade_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 프래그먼트 컨테이너에 멤버십 업그레이드 화면 삽입
        val fm = childFragmentManager
        // a_2 wraps the child fragment manager; j receives the container id and a new
        // MembershipUpgradeFragment, and f is called after it.
        a_2(fm).run {
            j(R.id.bottom_sheet_fragment_container, MembershipUpgradeFragment(), null)
            f()
        }
        // The observation is tied to viewLifecycleOwner, the view's lifecycle, not the fragment's.
        MembershipCache.membershipObservable.observe(viewLifecycleOwner, FunctionObserver2(UiActionHandler(this, 24), 25))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. The
        // navigation bar takes the dsColorSurfaceLowest theme color, with black as the fallback.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.navigationBarColor = requireContext().attrColor(
            R.attr.dsColorSurfaceLowest,
            Color.BLACK
        )
        dialog.window?.setWindowAnimations(R.style.SlowBottomSheetDialogAnimation)
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }
}
