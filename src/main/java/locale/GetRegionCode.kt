package locale

import android.content.Context
import android.telephony.TelephonyManager

/**
 * The user's region as an upper-case ISO country code: the SIM or network country when known,
 * else the locale's country. Empty when none is known.
 */
fun getRegionCode(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val fromTelephony = telephony?.let { it.simCountryIso.ifEmpty { it.networkCountryIso } }.orEmpty()
    val code = fromTelephony.ifEmpty { context.resources.configuration.locales[0].country }
    return code.uppercase()
}
