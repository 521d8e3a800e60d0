/*
 * Maps each RingtoneTheme to a fixed "Random (...)" ringtone name and back, so a ringtone name can
 * stand for a random pick from a theme instead of one specific sound. getDisplayName uses the
 * reverse lookup to replace such a name with a localized label, and it passes any other name
 * through unchanged.
 */
package io.pelsalor.superalarm.data

import android.content.Context

import io.pelsalor.superalarm.R

object RandomRingtone {
    /**
     * The lookups below match these strings by exact, case-sensitive equality, so a name that
     * differs in spacing or case is not treated as random.
     */
    private const val BRIGHT = "Random (Bright)"
    private const val CALM = "Random (Calm)"
    private const val ALARM = "Random (Alarm)"
    private const val FUN = "Random (Fun)"
    private const val NOISY = "Random (Noisy)"
    private const val ENERGETIC = "Random (Energetic)"
    private const val OTHERS = "Random (Others)"

    /**
     * 테마에 해당하는 Random 알람명 반환
     */
    fun getByTheme(theme: RingtoneTheme): String {
        // This when has no else branch, so adding a theme without a case here stops compilation.
        return when (theme) {
            RingtoneTheme.BRIGHT -> BRIGHT
            RingtoneTheme.CALM -> CALM
            RingtoneTheme.ALARM -> ALARM
            RingtoneTheme.FUN -> FUN
            RingtoneTheme.NOISY -> NOISY
            RingtoneTheme.ENERGETIC -> ENERGETIC
            RingtoneTheme.OTHERS -> OTHERS
        }
    }

    /**
     * 알람명으로부터 테마 반환
     * Random 알람이 아니면 null 반환
     */
    fun getThemeFromRandomName(ringtoneName: String): RingtoneTheme? {
        return when (ringtoneName) {
            BRIGHT -> RingtoneTheme.BRIGHT
            CALM -> RingtoneTheme.CALM
            ALARM -> RingtoneTheme.ALARM
            FUN -> RingtoneTheme.FUN
            NOISY -> RingtoneTheme.NOISY
            ENERGETIC -> RingtoneTheme.ENERGETIC
            OTHERS -> RingtoneTheme.OTHERS
            else -> null
        }
    }

    /**
     * Random 알람 여부 확인
     */
    fun isRandomRingtone(ringtoneName: String): Boolean {
        // A new list is built on every call; the result always equals
        // getThemeFromRandomName(ringtoneName) != null.
        return ringtoneName in listOf(BRIGHT, CALM, ALARM, FUN, NOISY, ENERGETIC, OTHERS)
    }

    /**
     * UI 표시용 네이밍까지 포함.
     */
    fun getDisplayName(context: Context, ringtoneName: String): String {
        // An ordinary ringtone title has no matching theme and is returned as it is.
        val theme = getThemeFromRandomName(ringtoneName) ?: return ringtoneName

        val themeText = when (theme) {
            RingtoneTheme.BRIGHT -> context.getString(R.string.theme_bright)
            RingtoneTheme.CALM -> context.getString(R.string.theme_calm)
            RingtoneTheme.ALARM -> context.getString(R.string.theme_alarm)
            RingtoneTheme.FUN -> context.getString(R.string.theme_fun)
            RingtoneTheme.NOISY -> context.getString(R.string.theme_noisy)
            RingtoneTheme.ENERGETIC -> context.getString(R.string.theme_energetic)
            RingtoneTheme.OTHERS -> context.getString(R.string.theme_others)
        }
        // The localized theme text fills the random-ringtone template, so "Random (Calm)" is shown
        // through theme_calm.
        return context.getString(R.string.settings_ringtone_sound_random, themeText)
    }
}
