/*
 * Checked-change listener whose kind fixes the target's type and the effect. Kinds 0 to 3 push the
 * switch state into a selection fragment's state or alarm. Kind 4 updates a Chip's group before
 * forwarding the event. Kind 5 stores the upcoming-alarm notification flag. Other kinds store the
 * power-off guard flag, keeping it on only when the guard's permissions allow.
 */
package app.alarm.ui

import android.widget.CompoundButton
import checkable.CheckGroup
import chipgroup.GroupCheckedCallback
import com.bumptech.glide.d_2
import com.google.android.material.chip.Chip
import com.google.android.material.materialswitch.MaterialSwitch
import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.lib.pog.fragment.PowerOffGuardFragment
import io.pelsalor.lib.settings.fragment.AlarmSettingsFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import io.pelsalor.superalarm.fragment.SelectSnoozeFragment
import io.pelsalor.superalarm.fragment.SelectWakeUpCheckFragment

class ToggleCheckedListener(
    val target: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
    when (kind) {
      0 -> (target as SelectMissionFragment).missionsOnData.value = checked
      1 -> {
        val f = target as SelectRingtoneFragment
        f.updateAlarm { f.alarm.copy(isVibrationOn = checked) }
      }
      2 -> {
        val f = target as SelectSnoozeFragment
        // Turning snooze off also disables the interval and repeat lists before the alarm copy is
        // stored.
        f.intervalAdapter.setEnabled(checked)
        f.repeatAdapter.setEnabled(checked)
        f.updateAlarm { f.alarm.copy(isSnoozeOn = checked) }
      }
      3 -> {
        val f = target as SelectWakeUpCheckFragment
        f.intervalAdapter.setEnabled(checked)
        f.updateAlarm { f.alarm.copy(isWakeUpCheckOn = checked) }
      }
      4 -> {
        val chip = target as Chip
        // Update the owning group's checked state before notifying the chip's own listener.
        val internalListener = chip.n0
        if (internalListener != null) {
          val group = (internalListener as GroupCheckedCallback).group as CheckGroup
          // Group listeners are notified only when check or uncheck returns true, so a toggle that
          // leaves the group unchanged dispatches nothing.
          if (if (checked) group.check(chip) else group.uncheck(chip, group.selectionRequired)) {
            group.dispatchCheckedChanged()
          }
        }
        chip.m0?.onCheckedChanged(button, checked)
      }
      5 -> {
        val f = target as AlarmSettingsFragment
        val pref = f.offsetAdapter
        // The flag is saved and the options enabled first. The first time the flag is turned on
        // with no stored interval (getInt falls back to -1), 15 minutes is saved and option 2 is
        // selected.
        d_2.d.edit().putBoolean("use_upcoming_alarms_notification", checked).apply()
        pref.setOptionsEnabled(checked)
        if (checked && d_2.d.getInt("upcoming_alarms_notification_interval", -1) == -1) {
          d_2.d.edit().putInt("upcoming_alarms_notification_interval", 15).apply()
          pref.selectOption(2)
        }
      }
      else -> {
        val f = target as PowerOffGuardFragment
        // The guard is stored as on only when the switch is checked and isGuardEnabled is true.
        // Otherwise false is stored and the switch is forced back off.
        if (checked && f.isGuardEnabled()) {
          d_2.d.edit().putBoolean("use_power_off_guard", true).apply()
        } else {
          d_2.d.edit().putBoolean("use_power_off_guard", false).apply()
          (f.binding!!.toggle as MaterialSwitch).setChecked(false)
          // When permissions are missing, a snackbar is shown and each missing one's view is
          // shaken: the inner container for accessibility and the panel for overlay.
          if (!f.isGuardEnabled()) {
            f.showSnackbar(R.string.pog_allow_permissions_first)
            if (!f.accessibilityEnabled)
                PowerOffGuardFragment.shakeView(
                    f.binding!!.innerContainer as RoundedConstraintLayout)
            if (!f.overlayGranted)
                PowerOffGuardFragment.shakeView(f.binding!!.panel)
          }
        }
      }
    }
  }
}
