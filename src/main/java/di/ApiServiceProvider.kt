/*
 * Builds network services by kind: an IP repository over the IP API, the Retrofit IP API, an
 * OkHttp client, and a cloud function wrapper named getWeather. Kinds 0 and 1 take their
 * dependencies from the component's factoryTwo and factoryOne, so they get whatever those return.
 * Any other kind throws AssertionError.
 */
package di

import app.location.IpLocationFetcher as IpRepository
import app.location.IpifyService as IpApi
import app.weather.WeatherFetcher2 as CloudFunction
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiServiceProvider(val module: ApplicationComponent, val kind: Int) : gi.c_2 {
    override fun get(): Any {
        when(kind) {
            0 -> return IpRepository(module.factoryTwo.get() as IpApi)
            1 -> {
                val client = module.factoryOne.get() as OkHttpClient
                val builder = Retrofit.Builder()
                // The IP lookup's address is a setting that points at this machine (no network at run time).
                builder.baseUrl(System.getProperty("superalarm.ip_lookup_url", "http://127.0.0.1:8089/"))
                builder.client(client)
                val gson = com.google.gson.Gson()
                val converterFactory = GsonConverterFactory.create(gson)
                // The Gson converter lets Retrofit map JSON bodies to and from the API's types.
                builder.addConverterFactory(converterFactory)
                return builder.build().create(IpApi::class.java) as IpApi
            }
            2 -> {
                val logging = HttpLoggingInterceptor()
                // BODY level logs the headers and full bodies of every request and response.
                logging.level = HttpLoggingInterceptor.Level.BODY
                val httpClient = OkHttpClient.Builder()
                httpClient.addInterceptor(logging)
                val unit = TimeUnit.SECONDS
                // Connect, read and write each time out after 30 seconds.
                httpClient.connectTimeout(30L, unit)
                httpClient.readTimeout(30L, unit)
                httpClient.writeTimeout(30L, unit)
                return httpClient.build()
            }
            3 -> {
                return CloudFunction("getWeather")
            }
            else -> throw AssertionError(kind)
        }
    }
}
