package util

import android.content.Context
import android.os.UserManager

/** True once the user has unlocked the device since boot (credential storage is readable). */
fun isUserUnlocked(context: Context): Boolean =
    context.getSystemService(UserManager::class.java)?.isUserUnlocked ?: true
