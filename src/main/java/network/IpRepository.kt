package network

import io.pelsalor.superalarm.network.IpResponse
import retrofit2.http.GET

/** The public-IP lookup the Retrofit client asks at the ip_lookup_url setting (JSON {"ip": ...}). */
interface IpRepository {
    @GET("?format=json")
    suspend fun fetchIp(): IpResponse
}
