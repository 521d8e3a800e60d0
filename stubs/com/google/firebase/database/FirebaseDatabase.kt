// Stand-in for the Realtime Database entry point: references into the local tree.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference get() = DatabaseReference(emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    companion object {
        private val instance = FirebaseDatabase()
        @JvmStatic fun getInstance(): FirebaseDatabase = instance
    }
}
