package common

import android.content.Context
import android.os.UserManager

/** True once credential-protected storage (filesDir and the like) can be used, i.e. after unlock. */
fun Context.hasStorageAccess(): Boolean = getSystemService(UserManager::class.java)?.isUserUnlocked ?: true
