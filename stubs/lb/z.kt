// Stand-in for a small keyed pool the hub's kind 24 holds (its size given at construction).
package lb

class z(@JvmField val capacity: Int) {
    @JvmField val items = ArrayList<Any?>(capacity)
}
