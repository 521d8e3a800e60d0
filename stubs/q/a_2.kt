// Stand-in for androidx.arch.core's Function: apply_2() is apply.
package q

interface a_2<I, O> {
    fun apply_2(input: I): O
}
