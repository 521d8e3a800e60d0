package io.pelsalor.superalarm.manager

import retrofit2.http.GET

/** Holiday data for all regions: region code -> (ISO date -> occasion names). */
interface HolidaysApi {
    @GET("holidays.json")
    suspend fun fetchHolidays(): Map<String, Map<String, List<String>>>
}
