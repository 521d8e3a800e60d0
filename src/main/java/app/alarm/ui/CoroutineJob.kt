package app.alarm.ui

import android.speech.tts.TextToSpeech
import android.text.format.DateFormat
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.service.AlarmService
import java.util.Date
import kotlinx.coroutines.awaitCancellation

/**
 * Runs beside the ringing for as long as the service plays it: reads the time and the memo aloud
 * when the alarm asks for it (isTimeSpeechOn, isMemoReadingOn).
 */
object CoroutineJob {
    suspend fun run(service: AlarmService, alarm: Alarm) {
        val parts = buildList {
            if (alarm.isTimeSpeechOn) add(DateFormat.getTimeFormat(service).format(Date()))
            if (alarm.isShowMemo && alarm.isMemoReadingOn) add(alarm.memo)
        }
        if (parts.isEmpty()) return
        var speech: TextToSpeech? = null
        speech = TextToSpeech(service) { status ->
            if (status == TextToSpeech.SUCCESS) speech?.speak(parts.joinToString(". "), TextToSpeech.QUEUE_FLUSH, null, alarm.id)
        }
        try {
            awaitCancellation()
        } finally {
            speech.shutdown()
        }
    }
}
