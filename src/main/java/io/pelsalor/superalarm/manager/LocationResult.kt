package io.pelsalor.superalarm.manager

/** The outcome of a location lookup: LocationSuccess or LocationError. */
interface LocationResult
