/*
 * Inflates the membership status screen and, once the view exists, wires the card's touch
 * handling, a gesture detector and the "show ads for plus users" switch. It also passes
 * MembershipCache.membershipObservable with the view lifecycle owner and a UiActionHandler to
 * c_2.B. The binding lives only between onCreateView and onDestroyView, so every binding!! access
 * must happen inside that window.
 */
package io.pelsalor.lib.premium.fragment

import alarms.AlarmTouchListener
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import databinding.FragmentPrMembershipStatusBinding
import app.alarm.ui2.MultiTargetGestureListener
import app.settings.listeners.SettingsToggleListener
import yj.MembershipCache
import app.alarm.ui.UiActionHandler
import utils.applyLegacyPaddingBottom

internal class MembershipStatusFragment : Fragment() {

    /**
     * Null outside the view lifetime; the !! uses below would throw if called before onCreateView
     * or after onDestroyView.
     */
    var binding: FragmentPrMembershipStatusBinding? = null
    var gestureDetector: GestureDetector? = null

    var isAdsSwitchSyncing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = FragmentPrMembershipStatusBinding.inflate(inflater, container, false)
        binding = inflated
        inflated.root.applyLegacyPaddingBottom()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewLifecycleOwner is only available once onCreateView has returned, which is why this
        // call sits here.
        c_2.B(MembershipCache.membershipObservable, viewLifecycleOwner, UiActionHandler(this, 23))

        // MotionEvent.ACTION_UP and MotionEvent.ACTION_CANCEL
        val touchActions = listOf(1, 3)
        binding!!.card.setOnTouchListener(AlarmTouchListener(1, this, touchActions))

        gestureDetector = GestureDetector(context, MultiTargetGestureListener(this, 4))

        binding!!.showAdsForPlusUsersSwitch.run {
            // Defaults to true, so a user who never toggled the setting sees the switch on.
            isChecked = d_2
                .sharedPreferences
                .getBoolean(KEY_SHOW_ADS_FOR_PLUS, true)

            // Attached after isChecked is set, so loading the stored value does not trigger the
            // listener.
            setOnCheckedChangeListener(SettingsToggleListener(4))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a fragment kept on the back stack does not retain a
        // destroyed view hierarchy.
        binding = null
    }

}

private const val KEY_SHOW_ADS_FOR_PLUS = "show_ads_for_plus_users"
