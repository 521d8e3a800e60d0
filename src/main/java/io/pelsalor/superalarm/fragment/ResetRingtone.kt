package io.pelsalor.superalarm.fragment

import app.alarm.ui.AlarmEditFragment
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.manager.RingtoneRepository

/** Puts the edited alarm back on the default ringtone (its own was removed), then runs done. */
fun AlarmEditFragment.resetRingtone(done: () -> Unit) {
    alarm = alarm.copy(
        ringtoneName = RingtoneRepository.defaultName,
        ringtoneData = RingtoneRepository.defaultData,
        ringtoneType = RingtoneType.Bundled,
    )
    done()
}
