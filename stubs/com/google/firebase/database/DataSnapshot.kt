// Stand-in for the Realtime Database's DataSnapshot: the value at a path when it was read.
package com.google.firebase.database

class DataSnapshot internal constructor(val ref: DatabaseReference, private val data: Any?) {
    val key: String? get() = ref.key
    val value: Any? get() = data

    fun exists() = data != null

    fun child(path: String): DataSnapshot {
        val keys = path.split('/').filter { it.isNotEmpty() }
        return DataSnapshot(ref.child(path), keys.fold(data) { node, k -> (node as? Map<*, *>)?.get(k) })
    }

    fun hasChild(path: String) = child(path).exists()

    val childrenCount: Long get() = ((data as? Map<*, *>)?.size ?: 0).toLong()

    /**
     * Keys sort as strings here ("10" before "2"); Firebase sorts integer keys numerically first.
     */
    val children: Iterable<DataSnapshot>
        get() = (data as? Map<*, *>)?.entries?.sortedBy { it.key.toString() }?.map { DataSnapshot(ref.child(it.key.toString()), it.value) } ?: emptyList()

    fun <T> getValue(type: Class<T>): T? = BeanMapper.fromValue(data, type)
}
