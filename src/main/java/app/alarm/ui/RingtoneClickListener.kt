/*
 * Handles clicks on the ringtone selection screen, with tag choosing the action. Tag 0 picks a
 * random ringtone, tag 1 toggles sound, and any other tag opens an audio picker. Changes reach the
 * stored alarm by passing updateAlarm a callable object built from the fragment.
 */
package app.alarm.ui

import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.View
import io.pelsalor.superalarm.data.RingtoneTheme
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import io.pelsalor.superalarm.manager.RingtoneRepository
import app.briefing.RingtoneViewModel.State.RandomCustom as CustomRingtones
import app.briefing.RingtoneViewModel.State.RandomTheme as ThemeRingtones

class RingtoneClickListener(private val fragment: SelectRingtoneFragment, private val tag: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.tag) {
            // Playback stops first. In the theme state, RingtoneRepository picks for the current
            // theme, falling back to NOISY. In the custom state, a random custom ringtone is used.
            // Any other state, a missing theme or an empty custom list returns before
            // updateSelection.
            0 -> { fragment.getRingtonePlayer().stop()
                when (fragment.getViewModel().state.value) {
                    ThemeRingtones -> { val r = RingtoneRepository.findRingtoneForTheme(fragment.getViewModel().theme.value ?: RingtoneTheme.NOISY)
                        val theme = fragment.getViewModel().theme.value ?: return
                        val type = RingtoneType.Random(theme)
                        fragment.getViewModel().selectRingtone(r.name, r.data, type)
                        fragment.updateAlarm(RingtoneAlarmCopy(fragment, r, type, 1)) }
                    CustomRingtones -> { val r = fragment.getViewModel().customRingtones.value?.randomOrNull() ?: return
                        fragment.getViewModel().selectRingtone(r.name, r.data, RingtoneType.RandomCustom)
                        fragment.updateAlarm(AlarmCopyFactory(fragment, r, 1)) }
                    else -> return
                }
                fragment.updateSelection() }
            // A click on soundSwitch itself is not toggled again. Both switches and the rows then
            // follow one checked value, which also becomes the alarm's sixth property through
            // AlarmCopyProvider tag 0.
            1 -> { if (v != fragment.binding!!.soundSwitch) fragment.binding!!.soundSwitch.toggle()
                val checked = fragment.binding!!.soundSwitch.isChecked
                fragment.binding!!.headerSoundSwitch.isChecked = checked
                fragment.binding!!.volumeRow.isEnabled = checked
                fragment.binding!!.ringtoneRow.isEnabled = checked
                fragment.ringtoneAdapter.setItemsEnabled(checked)
                fragment.getRingtonePlayer().stop()
                fragment.updateAlarm(AlarmCopyProvider(fragment, checked, 0))
                (fragment.getViewModel().theme.value)?.let { theme -> fragment.showRingtones(fragment.ringtonesForTheme(theme), checked) } }
            else -> { val intent = if (Build.VERSION.SDK_INT >= 29) {
                Intent("android.intent.action.OPEN_DOCUMENT").apply { addCategory("android.intent.category.OPENABLE")
                    type = "audio/*"; addFlags(1); addFlags(64) }
                } else { Intent("android.intent.action.PICK", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).apply { type = "audio/*" } }
                fragment.pickerLauncher.launch(intent) }
        }
    }
}
