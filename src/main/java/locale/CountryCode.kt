package locale

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The user's country: the SIM's, then the network's, then the locale's, upper case. */
fun countryCode(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val code = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
        ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
        ?: Locale.getDefault().country
    return code.uppercase(Locale.US)
}
