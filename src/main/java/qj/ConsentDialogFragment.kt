/*
 * Shows a title, a message and agree and cancel buttons. Agreeing tells the parent power-off guard
 * screen's view model that consent was given; cancel only dismisses.
 */
package qj

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.pelsalor.lib.pog.fragment.PowerOffGuardFragment
import io.pelsalor.superalarm.R

/** Prominent disclosure shown before the user is sent to the accessibility settings. */
class ConsentDialogFragment : DialogFragment() {
    /**
     * The dialog must be shown as a child of a PowerOffGuardFragment, because
     * requireParentFragment and the cast both throw otherwise.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pog_ap_consent_title)
            .setMessage(R.string.pog_ap_consent_message)
            .setPositiveButton(R.string.pog_ap_consent_agree) { _, _ ->
                (requireParentFragment() as PowerOffGuardFragment).viewModel.onConsentGranted()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
