package di

import cloud.CloudFunction
import network.IpApi
import network.IpRepository
import okhttp3.OkHttpClient
import okhttp3.internal.Util
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class ApiServiceProvider(val module: ApplicationComponent, val kind: Int) : gi.c_2 {
    override fun get(): Any {
        when(kind) {
            0 -> return IpRepository(module.factoryTwo.get() as IpApi)
            1 -> {
                val client = module.factoryOne.get() as OkHttpClient
                val builder = nn.r0_2()
                builder.a("https://api.ipify.org/")
                builder.b = client
                val gson = com.google.gson.j_2()
                val converterFactory = on.a_2(gson)
                builder.d.add(converterFactory)
                return builder.b().b(IpApi::class.java) as IpApi
            }
            2 -> {
                val logging = HttpLoggingInterceptor(0)
                // BODY logs headers and full request and response bodies.
                logging.c = HttpLoggingInterceptor.Level.BODY
                val httpClient = OkHttpClient.Builder()
                httpClient.c.add(logging)
                val unit = TimeUnit.SECONDS
                // All three timeouts set here are 30 seconds.
                httpClient.w = Util.b(30L, unit)
                httpClient.a(30L, unit)
                httpClient.y = Util.b(30L, unit)
                return OkHttpClient(httpClient)
            }
            3 -> {
                return CloudFunction("getWeather")
            }
            else -> throw AssertionError(kind)
        }
    }
}
