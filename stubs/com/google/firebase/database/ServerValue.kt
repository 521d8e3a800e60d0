// Stand-in for the Realtime Database's ServerValue: TIMESTAMP is written as the local time of the write.
package com.google.firebase.database

object ServerValue {
    @JvmField val TIMESTAMP: Map<String, String> = mapOf(".sv" to "timestamp")
}
