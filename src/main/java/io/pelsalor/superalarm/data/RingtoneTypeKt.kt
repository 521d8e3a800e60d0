/*
 * Maps each RingtoneTheme to an icon and a localized label. Both whens are expressions with no
 * else branch, so they must cover every theme, and adding one fails compilation until both get a
 * branch.
 */
@file:JvmName("RingtoneTypeKt")

package io.pelsalor.superalarm.data

import android.content.Context
import io.pelsalor.superalarm.R

/**
 * Gives a drawable resource id, not a loaded drawable, worked out afresh on each access.
 */
val RingtoneTheme.iconRes: Int
    get() =
        when (this) {
            RingtoneTheme.BRIGHT -> R.drawable.ds_ic_outline_music_note
            RingtoneTheme.CALM -> R.drawable.ds_ic_outline_coffee
            RingtoneTheme.ALARM -> R.drawable.ds_ic_outline_alarm
            RingtoneTheme.FUN -> R.drawable.ds_ic_outline_alien
            RingtoneTheme.NOISY -> R.drawable.ds_ic_outline_siren
            RingtoneTheme.ENERGETIC -> R.drawable.ds_ic_outline_fire
            RingtoneTheme.OTHERS -> R.drawable.ds_ic_outline_bell
        }

/**
 * Needs a Context to read the string in its current locale; for example, CALM returns the text of
 * theme_calm.
 */
fun RingtoneTheme.getLabel(context: Context): String =
    context.getString(
        when (this) {
            RingtoneTheme.BRIGHT -> R.string.theme_bright
            RingtoneTheme.CALM -> R.string.theme_calm
            RingtoneTheme.ALARM -> R.string.theme_alarm
            RingtoneTheme.FUN -> R.string.theme_fun
            RingtoneTheme.NOISY -> R.string.theme_noisy
            RingtoneTheme.ENERGETIC -> R.string.theme_energetic
            RingtoneTheme.OTHERS -> R.string.theme_others
        },
    )
