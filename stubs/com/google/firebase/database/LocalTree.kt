// Stand-in for the Realtime Database backend: one in-memory JSON-like tree (maps, lists, primitives) with value listeners.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

internal object LocalTree {
    private val lock = Any()
    private var root: Any? = null
    private val listeners = mutableListOf<Pair<List<String>, ValueEventListener>>()
    private val main by lazy { Handler(Looper.getMainLooper()) }
    private var lastPushTime = 0L
    private var pushCounter = 0

    fun read(path: List<String>): Any? = synchronized(lock) { path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) } }

    fun write(path: List<String>, value: Any?) {
        synchronized(lock) { root = put(root, path, normalize(value)) }
        notifyAround(path)
    }

    fun update(path: List<String>, values: Map<String, Any?>) {
        synchronized(lock) {
            values.forEach { (k, v) -> root = put(root, path + split(k), normalize(v)) }
        }
        notifyAround(path)
    }

    fun addListener(path: List<String>, listener: ValueEventListener) {
        synchronized(lock) { listeners += path to listener }
        deliver(path, listener)
    }

    fun removeListener(listener: ValueEventListener) = synchronized(lock) { listeners.removeAll { it.second === listener } }

    /** The snapshot is taken now (the tree's nodes are replaced, never changed), so each change is heard with its own data. */
    fun deliver(path: List<String>, listener: ValueEventListener) {
        val data = read(path)
        main.post { listener.onDataChange(DataSnapshot(DatabaseReference(path), data)) }
    }

    /** Chronological keys in the style of push ids: time, then a counter for same-millisecond pushes. */
    fun pushKey(): String = synchronized(lock) {
        val now = System.currentTimeMillis()
        pushCounter = if (now == lastPushTime) pushCounter + 1 else 0
        lastPushTime = now
        "-" + now.toString(36).padStart(9, '0') + pushCounter.toString(36).padStart(4, '0')
    }

    fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

    private fun notifyAround(path: List<String>) {
        val hit = synchronized(lock) {
            listeners.filter { (p, _) -> p.size <= path.size && path.subList(0, p.size) == p || p.size > path.size && p.subList(0, path.size) == path }
        }
        hit.forEach { (p, l) -> deliver(p, l) }
    }

    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val map = ((node as? Map<*, *>)?.let { LinkedHashMap<String, Any?>(it.mapKeys { e -> e.key.toString() }) }) ?: LinkedHashMap()
        val child = put(map[path[0]], path.drop(1), value)
        if (child == null) map.remove(path[0]) else map[path[0]] = child
        return map.ifEmpty { null }
    }

    /** Plain tree form of a written value: ServerValue.TIMESTAMP becomes the time now; objects go through their bean form. */
    private fun normalize(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Number -> value.toDouble()
        is Map<*, *> ->
            if (value == ServerValue.TIMESTAMP) System.currentTimeMillis()
            else value.entries.mapNotNull { (k, v) -> normalize(v)?.let { k.toString() to it } }.toMap(LinkedHashMap()).ifEmpty { null }
        is List<*> -> value.mapIndexedNotNull { i, v -> normalize(v)?.let { i.toString() to it } }.toMap(LinkedHashMap()).ifEmpty { null }
        is Enum<*> -> value.name
        else -> if (value.javaClass.name.startsWith("java.")) value.toString() else normalize(BeanMapper.toMap(value))
    }
}
