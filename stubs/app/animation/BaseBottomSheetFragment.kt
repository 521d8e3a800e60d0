// Shim for Material's BottomSheetDialogFragment under the name the app's sheets extend.
package app.animation

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ExpandableSheetDialog(requireContext(), theme)
}
