// Stands in for the public-IP lookup service (ipify's JSON format) on this machine: each GET is
// answered with {"ip": the address the request came from}.
package localserver

class IpLookupServer(port: Int = 0) : LoopbackServer(port, "ip-lookup", { _, caller ->
    Response("200 OK", "application/json", "{\"ip\":\"${caller.hostAddress}\"}".toByteArray())
})
