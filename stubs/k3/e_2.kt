// Stand-in for a media helper the hub's kind 20 holds (its kind given at construction).
package k3

class e_2(@JvmField val kind: Int)
