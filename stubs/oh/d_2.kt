// Stands in for ML Kit's image-labelling registrar: a provider per options class.
package oh

class d_2 {
    @JvmField val a: Map<Class<*>, zf.b_2> = mapOf(qh.b_2::class.java to zf.b_2 { rh.a_2() })
}
