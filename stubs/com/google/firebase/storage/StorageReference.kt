// Stand-in for Firebase Storage's StorageReference: a path under the local storage folder.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    val name: String get() = path.substringAfterLast('/')

    private val file: File get() = File(storage.folder, path)

    fun child(pathString: String) = StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    fun putBytes(bytes: ByteArray): Task<StorageReference> = runCatching {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        Tasks.forResult(this)
    }.getOrElse { Tasks.forException(it as? Exception ?: Exception(it)) }

    /** The stored file's http download URL on this machine; fails when nothing was stored at this path. */
    val downloadUrl: Task<Uri>
        get() = if (file.exists()) Tasks.forResult(Uri.parse(storage.server.url + path)) else Tasks.forException(StorageException("Object does not exist at location."))

    fun delete(): Task<Void?> = if (file.delete()) Tasks.forResult(null) else Tasks.forException(StorageException("Object does not exist at location."))
}

class StorageException(message: String) : Exception(message)
