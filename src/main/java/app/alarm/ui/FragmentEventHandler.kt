/*
 * Routes one callback argument to the branch picked by kind, casting receiver and the argument to
 * the types that branch expects, so a mismatched pair throws ClassCastException. Kinds 0 to 2 act
 * on a SelectRingtoneFragment for a picked ringtone, a tab change and a theme chip change. Kinds 3
 * and 4 set or clear a SelectableAdapter's selected position. Kind 5 shows membership upgrade data
 * and every other kind shows a BillingException on a MembershipUpgradeFragment. Branches that read
 * binding use !!, so they need the fragment's view to exist.
 */
package app.alarm.ui

import android.content.res.ColorStateList
import android.view.View
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.briefing.RingtoneViewModel.State.RandomCustom as CustomTab
import app.briefing.RingtoneViewModel.State as RingtoneTab
import app.briefing.RingtoneViewModel.State.RandomTheme as ThemeTab
import io.pelsalor.lib.premium.data.MembershipUpgradeData
import io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.data.RingtoneTheme
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import io.pelsalor.superalarm.manager.RingtoneRepository
import android.widget.TextView
import selection.SelectableAdapter
import app.billing.BillingException
import ringtones.RingtoneItem

/**
 * kind is fixed at construction and picks the branch on every invoke; receiver is the object each
 * branch casts and acts on.
 */
class FragmentEventHandler(
    val kind: Int,
    protected val receiver: Any?,
) : (Any?) -> Unit {
    /** The function-reference form: receiver's member [name] ([signature]) under [kind]. */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : this(kind, receiver)

    override fun invoke(p: Any?): Unit =
        when (kind) {
            0 -> {
                // Picking a ringtone previews it, records it in the view model and the alarm, then
                // turns the random option off.
                val item = p as RingtoneItem
                val fragment = receiver as SelectRingtoneFragment
                val uri = item.uri
                // Example: fade-in enabled with a duration of 10 passes 10; fade-in disabled
                // passes 0 whatever duration is stored.
                val fadeInDuration =
                    if (fragment.alarm.isVolumeFadeInEnabled) fragment.alarm.volumeFadeInDuration else 0
                fragment.getRingtonePlayer().play(0.5f, fadeInDuration, uri)
                // The Custom tab wins regardless of uri; otherwise a uri equal to any bundled
                // ringtone's data is Bundled, and anything else is System.
                val type: RingtoneType =
                    if (fragment.getViewModel().state.value == CustomTab) {
                        RingtoneType.Custom
                    } else if (RingtoneRepository.bundledRingtones.any { it.data == uri }) {
                        RingtoneType.Bundled
                    } else {
                        RingtoneType.System
                    }
                // The view model selection comes before the alarm update, and styleRandomButton
                // gets false to match the random check cleared just above it.
                fragment.getViewModel().selectRingtone(item.title, uri, type)
                fragment.updateAlarm(RingtoneSelectedAction(fragment, item, type, 0))
                fragment.binding!!.randomCheck.isSelected = false
                fragment.styleRandomButton(false, fragment.alarm.isRingtoneOn)
            }
            1 -> {
                val tab = p as RingtoneTab
                val fragment = receiver as SelectRingtoneFragment
                // ThemeTab maps to tab 0 and CustomTab to tab 1; used as a value, this when must
                // cover every state, so these two are all of them.
                val position =
                    when (tab) {
                        ThemeTab -> 0
                        CustomTab -> 1
                    }
                val tabLayout = fragment.binding!!.themeTabs
                // selectTab runs only when the layout is on the other position, so an already
                // matching layout gets no call.
                if (tabLayout.selectedTabPosition != position) {
                    tabLayout.selectTab(tabLayout.getTabAt(position))
                }
                when (tab) {
                    ThemeTab -> {
                        // Both tabs release the player first. The theme tab refreshes the random
                        // button only when a theme value is set, and the custom tab always
                        // refreshes it with no theme.
                        fragment.getRingtonePlayer().release()
                        fragment.updateViewVisibility(true, false)
                        val theme = fragment.getViewModel().theme.value
                        if (theme != null) {
                            fragment.updateRandomButton(ThemeTab, theme)
                        }
                    }
                    CustomTab -> {
                        fragment.getRingtonePlayer().release()
                        fragment.updateViewVisibility(false, true)
                        fragment.updateRandomButton(CustomTab, null)
                    }
                }
                // The list is rebuilt after every tab change, on either tab.
                fragment.populateRingtoneList()
            }
            2 -> {
                val fragment = receiver as SelectRingtoneFragment
                val selectedTheme = p as RingtoneTheme
                // Chip i in themeChips stands for RingtoneTheme.entries[i], so the chip order must
                // follow the enum order; a missing or non-Chip child is skipped by as?.
                RingtoneTheme.entries.forEachIndexed { index, theme ->
                    val chip = fragment.binding!!.themeChips.getChildAt(index) as? Chip
                    chip?.let {
                        val isSelected = theme == selectedTheme
                        chip.isChecked = isSelected

                        // Selected: gray_50 background with gray_900 text and icon; unselected
                        // swaps to a gray_900 background with gray_600 text and icon.
                        val colors =
                            if (isSelected) {
                                ChipColors(
                                    backgroundColor = fragment.requireContext().getColor(R.color.ds_gray_50),
                                    textColor = fragment.requireContext().getColor(R.color.ds_gray_900),
                                    iconTint = fragment.requireContext().getColor(R.color.ds_gray_900),
                                )
                            } else {
                                ChipColors(
                                    backgroundColor = fragment.requireContext().getColor(R.color.ds_gray_900),
                                    textColor = fragment.requireContext().getColor(R.color.ds_gray_600),
                                    iconTint = fragment.requireContext().getColor(R.color.ds_gray_600),
                                )
                            }

                        chip.setTextColor(colors.textColor)
                        chip.chipBackgroundColor = ColorStateList.valueOf(colors.backgroundColor)
                        chip.chipIconTint = ColorStateList.valueOf(colors.iconTint)
                    }
                }

                // Any state other than ThemeTab, null included, is treated as CustomTab.
                val tag =
                    if (fragment.getViewModel().state
                            .value == ThemeTab
                    ) {
                        ThemeTab
                    } else {
                        CustomTab
                    }

                // Only on the theme tab is the list rebuilt for the chosen theme; on the custom
                // tab the random button is refreshed without a theme and the list is left as is.
                if (tag == ThemeTab) {
                    fragment.updateRandomButton(tag, selectedTheme)
                    fragment.populateRingtoneList()
                } else {
                    fragment.updateRandomButton(tag, null)
                }
            }
            // p may be any Number and is truncated to Int; kind 4 clears the selection.
            3 -> {
                (receiver as SelectableAdapter).setSelectedPosition((p as Number).toInt())
            }
            4 -> (receiver as SelectableAdapter).setSelectedPosition(-1)
            5 -> {
                val data = p as MembershipUpgradeData
                val fragment = receiver as MembershipUpgradeFragment
                val context = fragment.requireContext()
                val longVersionCode =
                    context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
                val minVersionCode =
                    FirebaseRemoteConfig.getInstance().getLong("arc_min_version_for_membership_upgrade")
                // Example: an installed version code of 120 with a remote minimum of 125 gives
                // updateRequired true, which hides the content and purchase groups and shows
                // updateRequired. A key with no value reads as 0 in Remote Config, so then no
                // update is required.
                val updateRequired = longVersionCode < minVersionCode
                val binding = fragment.binding!!
                binding.contentGroup.visibility = if (!updateRequired) View.VISIBLE else View.GONE
                binding.purchaseGroup.visibility = if (!updateRequired) View.VISIBLE else View.GONE
                binding.updateRequired.visibility = if (!updateRequired) View.GONE else View.VISIBLE
                // Products are bound whichever groups are shown.
                fragment.bindProducts(data)
            }
            else -> {
                // Any kind other than 0 to 5, negatives included, lands here and expects a
                // BillingException.
                val error = p as BillingException
                val fragment = receiver as MembershipUpgradeFragment
                // Example: error code 6 makes the error view visible with
                // pr_membership_upgrade_error formatted with 6, and the purchase button is left as
                // it was.
                val responseCode = error.errorCode
                // For these codes the purchase button is re-enabled instead of showing an error
                if (responseCode != 1 && responseCode != 4 && responseCode != 7 && responseCode != 12) {
                    fragment.binding!!.error.visibility = View.VISIBLE
                    (fragment.binding!!.error as TextView).text =
                        fragment.getString(R.string.pr_membership_upgrade_error, responseCode)
                } else {
                    fragment.binding!!.purchase.alpha = 1.0f
                    fragment.binding!!.purchase.isEnabled = true
                }
            }
        }
}
