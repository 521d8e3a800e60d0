package locale

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The user's country as an upper-case ISO code: SIM or network country, else the locale's. */
fun getCountryCode(context: Context): String {
    val tm = context.getSystemService(TelephonyManager::class.java)
    val code = tm?.simCountryIso?.takeIf { it.isNotEmpty() } ?: tm?.networkCountryIso?.takeIf { it.isNotEmpty() }
    return (code ?: Locale.getDefault().country).uppercase(Locale.US)
}
