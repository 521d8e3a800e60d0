// Stand-in for Firebase Storage: files kept in the app's own storage (files/storage), handed out as
// download URLs of a small server on this machine's loopback address.
package com.google.firebase.storage

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URLConnection
import localserver.LoopbackServer
import localserver.LoopbackServer.Response

class FirebaseStorage private constructor() {
    /** The running app's files/storage (the SDK knows the app through FirebaseApp; here, the process's application). */
    internal val folder: File
        get() {
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
            return File(app.filesDir, "storage").apply { mkdirs() }
        }

    /** Serves each stored file at its path (GET /support/<uid>/<chat>/<name>.jpg). */
    internal val server by lazy {
        LoopbackServer(0, "storage") { path, _ ->
            val file = File(folder, Uri.decode(path.substringBefore('?').trimStart('/')))
            if (file.isFile) Response("200 OK", URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream", file.readBytes())
            else Response("404 Not Found", "text/plain", "Object does not exist at location.".toByteArray())
        }
    }

    val reference: StorageReference get() = StorageReference(this, "")

    fun getReference(path: String) = reference.child(path)

    companion object {
        private val instance = FirebaseStorage()
        @JvmStatic fun getInstance(): FirebaseStorage = instance
    }
}
