// Stand-in for the measurement SDK's network-response callback: n(status, error, body).
package lb

interface u2_2 {
    fun n(i: Int, e: Throwable?, bArr: ByteArray?)
}
