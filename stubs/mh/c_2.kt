// Stands in for ML Kit's barcode scanner factory: a delegate per options, and the executor.
package mh

class c_2 {
    @JvmField val a = gh.h_2.Instances { g_2(it as ih.b_2) }
    @JvmField val b = gh.h_2.Executors()
}
