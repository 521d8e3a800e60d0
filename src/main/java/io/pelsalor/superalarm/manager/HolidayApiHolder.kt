package io.pelsalor.superalarm.manager

/** The holiday service client, made on first use. */
object HolidayApiHolder {
    val holidayApi: Lazy<HolidaysApi> = lazy { HolidayManager.createHolidayApi() }
}
