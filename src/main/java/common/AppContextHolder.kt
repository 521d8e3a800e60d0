package common

import android.content.Context

/** The application context, kept once the app starts (also in direct-boot mode). */
object AppContextHolder {
    lateinit var context: Context
}
