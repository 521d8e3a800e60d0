// Stands in for the holiday data server (not reachable here): serves GET /holidays.json on this machine.
package holidays

import com.google.gson.Gson
import java.net.InetAddress
import java.net.ServerSocket
import java.time.LocalDate
import kotlin.concurrent.thread

/**
 * Answers every request with region code -> (ISO date -> occasion names): the given entries, else
 * the fixed-date holidays of a few regions for the year asked for in ?year= (this year by default).
 */
class HolidayServer(val port: Int, private val data: Map<String, Map<String, List<String>>>? = null) {
    private val socket = ServerSocket(port, 8, InetAddress.getLoopbackAddress())

    fun start(): HolidayServer = apply {
        thread(isDaemon = true) {
            while (!socket.isClosed) runCatching {
                socket.accept().use { client ->
                    val request = client.getInputStream().bufferedReader().readLine().orEmpty()
                    val year = Regex("year=(\\d{4})").find(request)?.groupValues?.get(1)?.toInt() ?: LocalDate.now().year
                    val body = Gson().toJson(data ?: fixedHolidays(year)).toByteArray()
                    client.getOutputStream().apply {
                        write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
                        write(body)
                        flush()
                    }
                }
            }
        }
    }

    fun stop() = socket.close()

    private fun fixedHolidays(year: Int): Map<String, Map<String, List<String>>> {
        fun days(vararg d: Pair<String, String>) = d.associate { "$year-${it.first}" to listOf(it.second) }
        return mapOf(
            "US" to days("01-01" to "New Year's Day", "07-04" to "Independence Day", "12-25" to "Christmas Day"),
            "KR" to days("01-01" to "New Year's Day", "03-01" to "Independence Movement Day", "08-15" to "Liberation Day", "10-03" to "National Foundation Day", "10-09" to "Hangul Day", "12-25" to "Christmas Day"),
            "GB" to days("01-01" to "New Year's Day", "12-25" to "Christmas Day", "12-26" to "Boxing Day"),
        )
    }
}
