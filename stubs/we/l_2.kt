// Stand-in for the Realtime Database's ValueEventListener: q() is onDataChange, z() onCancelled.
package we

interface l_2 {
    fun q(snapshot: a_2)
    fun z(error: b_2)
}
