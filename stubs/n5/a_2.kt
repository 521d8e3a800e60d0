// Stand-in for Firebase Sessions' file-backed settings holder: a holds the source whose c() reads it.
package n5

class a_2(val a: Source) {
    fun interface Source {
        suspend fun c(): Any?
    }
}
