// A small HTTP server on this machine's loopback address, for the stand-ins of the services the app
// calls: each GET's path and the caller's address go to answer, which gives status, type and body.
package localserver

import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

open class LoopbackServer(port: Int, name: String, private val answer: (path: String, caller: InetAddress) -> Response) : AutoCloseable {
    class Response(val status: String, val type: String, val body: ByteArray)

    private val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())

    /** The server's address, http://127.0.0.1:<port>/. */
    val url: String get() = "http://127.0.0.1:${socket.localPort}/"

    init {
        thread(isDaemon = true, name = name) {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                runCatching {
                    client.use {
                        val reader = it.getInputStream().bufferedReader()
                        val path = reader.readLine().orEmpty().split(' ').getOrElse(1) { "/" }
                        while (!reader.readLine().isNullOrEmpty()) Unit
                        val response = answer(path, it.inetAddress)
                        it.getOutputStream().apply {
                            write(("HTTP/1.1 ${response.status}\r\nContent-Type: ${response.type}\r\n" +
                                "Content-Length: ${response.body.size}\r\nConnection: close\r\n\r\n").toByteArray())
                            write(response.body)
                            flush()
                        }
                    }
                }
            }
        }
    }

    override fun close() = socket.close()
}
