// Stand-in for Firebase App Check's token result: a the token, b the error (null when none).
package ae

class b_2(@JvmField val a: String, @JvmField val b: Exception?)
