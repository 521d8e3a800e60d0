// Stand-in for the Realtime Database's DatabaseError: a the code, b the message.
package we

class b_2(@JvmField val a: Int, @JvmField val b: String)
