package heartbeat

/** The mission time limit in ms: pref mission_time_limit (seconds, default 30). */
val MissionTimeLimit: Long get() = com.bumptech.glide.d_2.d.getInt("mission_time_limit", 30) * 1000L
