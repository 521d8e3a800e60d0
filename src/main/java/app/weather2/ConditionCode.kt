package app.weather2

/** Weather condition codes of the weather service, in the order the icons are indexed by. */
enum class ConditionCode {
    Clear, Cloudy, Dust, Fog, Haze, MostlyClear, MostlyCloudy, PartlyCloudy, ScatteredThunderstorms,
    Smoke, Breezy, Windy, Drizzle, HeavyRain, Rain, Showers, Flurries, HeavySnow, MixedRainAndSleet,
    MixedRainAndSnow, MixedRainfall, MixedSnowAndSleet, ScatteredShowers, ScatteredSnowShowers, Sleet,
    Snow, SnowShowers, Blizzard, BlowingSnow, FreezingDrizzle, FreezingRain, Frigid, Hail, Hot,
    Hurricane, IsolatedThunderstorms, SevereThunderstorm, Thunderstorm, Tornado, TropicalStorm,
}
