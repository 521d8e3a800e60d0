// Stand-in for the Realtime Database's DatabaseReference: a path into the local tree.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(internal val path: List<String>) : Query(path) {
    val key: String? get() = path.lastOrNull()
    val parent: DatabaseReference? get() = if (path.isEmpty()) null else DatabaseReference(path.dropLast(1))
    val root: DatabaseReference get() = DatabaseReference(emptyList())

    /**
     * The path's characters are not checked here, whereas the SDK throws DatabaseException for
     * '.', '#', '$', '[' or ']'.
     */
    fun child(pathString: String) = DatabaseReference(path + LocalTree.split(pathString))

    fun push() = DatabaseReference(path + LocalTree.pushKey())

    /**
     * The task is already complete when returned, whereas the SDK's completes only once the server
     * has committed the write.
     */
    fun setValue(value: Any?): Task<Void?> { LocalTree.write(path, value); return Tasks.forResult(null) }

    fun removeValue(): Task<Void?> = setValue(null)

    fun updateChildren(values: Map<String, Any?>): Task<Void?> { LocalTree.update(path, values); return Tasks.forResult(null) }

    override fun toString() = "local:/" + path.joinToString("/")
}

/** Stand-in for the Realtime Database's Query: reads and listens at a path. */
open class Query internal constructor(private val queryPath: List<String>) {
    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(DatabaseReference(queryPath), LocalTree.read(queryPath)))

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener { LocalTree.addListener(queryPath, listener); return listener }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = LocalTree.deliver(queryPath, listener)

    fun removeEventListener(listener: ValueEventListener) { LocalTree.removeListener(listener) }
}
