// Stand-in for a DataStore update request (target and kind).
package i2

class w_2(val target: Any?, val kind: Int)
