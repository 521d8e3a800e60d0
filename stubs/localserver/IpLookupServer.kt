// Stands in for the public-IP lookup service (ipify's JSON format) on this machine: each GET is
// answered with {"ip": the address the request came from}.
package localserver

import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

class IpLookupServer(port: Int = 0) : AutoCloseable {
    private val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())

    /** The address to set as the app's IP-lookup setting. */
    val url: String get() = "http://127.0.0.1:${socket.localPort}/"

    init {
        thread(isDaemon = true, name = "ip-lookup") {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                client.use {
                    val reader = it.getInputStream().bufferedReader()
                    while (!reader.readLine().isNullOrEmpty()) Unit
                    val body = "{\"ip\":\"${it.inetAddress.hostAddress}\"}"
                    it.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n" +
                        "Content-Length: ${body.length}\r\nConnection: close\r\n\r\n$body").toByteArray())
                }
            }
        }
    }

    override fun close() = socket.close()
}
