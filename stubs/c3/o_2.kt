// Stand-in for media3's Format: n is the sample MIME type.
package c3

class o_2(@JvmField val n: String?)
