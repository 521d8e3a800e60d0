// Stands in for Firebase Crashlytics: breadcrumb logs go to the local log only.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        android.util.Log.i("Crashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
