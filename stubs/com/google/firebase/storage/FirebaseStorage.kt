// Stand-in for Firebase Storage: files kept in a local folder (the app's files/storage, or the temp folder without an app).
package com.google.firebase.storage

import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor() {
    internal val folder: File by lazy {
        val base = runCatching { FirebaseApp.getInstance().applicationContext.filesDir }.getOrNull()
            ?: File(System.getProperty("java.io.tmpdir") ?: ".")
        File(base, "storage").apply { mkdirs() }
    }

    val reference: StorageReference get() = StorageReference(this, "")

    fun getReference(path: String) = reference.child(path)

    companion object {
        private val instance = FirebaseStorage()
        @JvmStatic fun getInstance(): FirebaseStorage = instance
    }
}
