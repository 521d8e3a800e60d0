/*
 * Calls a Firebase callable function by name and turns its loosely typed response map into weather
 * model objects. The constructor fixes the callable name and obtains a functions client once. call
 * sends an argument map, blocks until the function answers, and always hands back a map.
 * parseWeather is static and uses no instance state. It reads the optional currentWeather and
 * forecastDaily sections and builds each day's optional daytime and overnight forecasts. It copies
 * each field only when its value has the expected type and stores null otherwise.
 */
package app.weather;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.ComparisonUtil;

import app.executor.DefaultAppProvider;

import app.firebase.functions.FunctionsClient;

import app.weather2.CurrentWeather;
import app.weather2.DailyForecast;
import app.weather2.DayWeatherCondition;
import app.weather2.DaytimeForecast;
import app.weather2.OvernightForecast;
import app.weather2.ConditionCode;
import app.weather2.WeatherResponse;

import parser.ConditionCodeParser;

/**
 * Holds the Cloud Functions client and parses weather responses.
 */
public final class WeatherFetcher2 implements WeatherService {

    /**
     * The callable that call invokes, fixed at construction.
     */
    public final String appName;

    /**
     * Created once in the constructor and reused by every call.
     */
    public final FunctionsClient functions;

    public WeatherFetcher2(String appName){
        this.appName = appName;
        // The client comes from ComparisonUtil, given the default app from DefaultAppProvider and
        // the region string "us-central1".
        this.functions = ComparisonUtil.getFunctions(DefaultAppProvider.getDefault(), "us-central1");
    }

    /** Calls the callable named appName and waits for its answer (an empty map when it has none). */
    @Override
    public Map<String, Object> call(Map<String, ?> data) {
        // Tasks.await blocks the calling thread until the callable completes. Tasks.await also
        // rejects being called on the main thread, so this method has to run on a background
        // thread.
        try {
            Object answer = com.google.android.gms.tasks.Tasks.await(functions.call(appName, data, new app.firebase.functions.CallOptions())).data;
            // A null or non-map answer becomes an empty map rather than an error. A map answer is
            // cast unchecked, so its keys are assumed to be strings.
            return answer instanceof Map ? (Map<String, Object>) answer : java.util.Collections.emptyMap();
        } catch (java.util.concurrent.ExecutionException | InterruptedException e) {
            // A failed task (ExecutionException) or an interrupted wait is rethrown as one
            // unchecked type, with the original exception kept as the cause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * responseData must be non-null. An empty map, which is what call returns for a non-map
     * answer, gives a WeatherResponse whose two parts are both null.
     */
    public static WeatherResponse parseWeather(WeatherFetcher2 fetcher, Map<String, Object> responseData){
        DailyForecast forecastDaily;
        CurrentWeather currentWeather;

        Object currentWeatherRaw = responseData.get("currentWeather");
        // If the key is missing or its value is null, currentWeather is left null. Any other value
        // that is not a map throws ClassCastException at the cast below.
        if (currentWeatherRaw != null){
            Map<String, Object> weather = (Map<String, Object>) currentWeatherRaw;

            // Every field follows one rule: the value is used only if it has the expected type,
            // otherwise the field is null, so a missing key or a wrong type never throws. Number
            // fields accept any numeric type through doubleValue, so an Integer 72 becomes 72.0.
            String asOf = weather.get("asOf") instanceof String ? (String) weather.get("asOf") : null;
            Double cloudCover = weather.get("cloudCover") instanceof Number ?  ((Number) weather.get("cloudCover")).doubleValue(): null;
            // The parser receives null when conditionCode is absent or is not a string.
            ConditionCode conditionCode = ConditionCodeParser.parse(weather.get("conditionCode") instanceof String ? (String) weather.get("conditionCode"): null);
            Boolean daylight =  weather.get("daylight") instanceof Boolean ? (Boolean) weather.get("daylight"): null;
            Double humidity = weather.get("humidity") instanceof Number ? ((Number) weather.get("humidity")).doubleValue(): null;
            Double precipitationIntensity = weather.get("precipitationIntensity") instanceof Number ?  ((Number) weather.get("precipitationIntensity")).doubleValue(): null;
            Double pressure = weather.get("pressure") instanceof Number ?  ((Number) weather.get("pressure")).doubleValue(): null;
            String pressureTrend = weather.get("pressureTrend") instanceof String ? (String) weather.get("pressureTrend"): null;
            Double temperature = weather.get("temperature") instanceof Number ?  ((Number) weather.get("temperature")).doubleValue(): null;
            Double temperatureApparent = weather.get("temperatureApparent") instanceof Number ?  ((Number) weather.get("temperatureApparent")).doubleValue(): null;
            Double temperatureDewPoint= weather.get("temperatureDewPoint") instanceof Number ?  ((Number) weather.get("temperatureDewPoint")).doubleValue(): null;
            // uvIndex and windDirection go through intValue, which drops the fraction, so 3.9
            // becomes 3 and 270.6 becomes 270.
            Integer uvIndex = weather.get("uvIndex") instanceof Number ?  ((Number) weather.get("uvIndex")).intValue(): null;
            Double visibility = weather.get("visibility") instanceof Number ?  ((Number) weather.get("visibility")).doubleValue(): null;
            Integer windDirection = weather.get("windDirection") instanceof Number ?  ((Number) weather.get("windDirection")).intValue(): null;
            Double windGust = weather.get("windGust") instanceof Number ?  ((Number) weather.get("windGust")).doubleValue(): null;
            Double windSpeed = weather.get("windSpeed") instanceof Number ?  ((Number) weather.get("windSpeed")).doubleValue(): null;

            // The arguments are positional and many share the type Double, so their order must
            // follow the constructor's parameter list; a swap would still compile.
            currentWeather = new CurrentWeather(
                    asOf,
                    cloudCover,
                    conditionCode,
                    daylight,
                    humidity,
                    precipitationIntensity,
                    pressure,
                    pressureTrend,
                    temperature,
                    temperatureApparent,
                    temperatureDewPoint,
                    uvIndex,
                    visibility,
                    windDirection,
                    windGust,
                    windSpeed);
        } else {
            currentWeather = null;
        }

        Object forecastDailyRaw = responseData.get("forecastDaily");
        if (forecastDailyRaw != null){
            Map<String, Object> clipRaw = (Map<String, Object>) forecastDailyRaw;

            // days stays null when "days" is missing or not a list. An empty list, as in "days":
            // [], instead gives an empty, non-null days.
            List<?> daysRaw = clipRaw.get("days") instanceof List ? (List<?>) clipRaw.get("days") : null;
            List<DayWeatherCondition> days = null;
            if(daysRaw != null){
                days = new ArrayList<DayWeatherCondition>();
                for (Object item : daysRaw){
                    // An item that is not a map leaves dayCondition null and is dropped further
                    // down, so a list such as [map, "x", map] yields two days.
                    DayWeatherCondition dayCondition = null;

                    if (item instanceof Map){
                        Map<String, Object> dayData = (Map<String, Object>) item;

                        // Day-level fields use the same type-checked reads as the current-weather
                        // block.
                        ConditionCode conditionCode = ConditionCodeParser.parse(dayData.get("conditionCode") instanceof String ? (String) dayData.get("conditionCode"): null);
                        String forecastStart = dayData.get("forecastStart") instanceof String ? (String) dayData.get("forecastStart"): null;
                        Double precipitationAmount = dayData.get("precipitationAmount") instanceof Number ?  ((Number) dayData.get("precipitationAmount")).doubleValue(): null;
                        Double precipitationChance = dayData.get("precipitationChance") instanceof Number ?  ((Number) dayData.get("precipitationChance")).doubleValue(): null;
                        String precipitationType = dayData.get("precipitationType") instanceof String ? (String) dayData.get("precipitationType"): null;
                        Double snowfallAmount = dayData.get("snowfallAmount") instanceof Number ? ((Number) dayData.get("snowfallAmount")).doubleValue(): null;
                        Double temperatureMax = dayData.get("temperatureMax") instanceof Number ? ((Number) dayData.get("temperatureMax")).doubleValue(): null;
                        Double temperatureMin = dayData.get("temperatureMin") instanceof Number ? ((Number) dayData.get("temperatureMin")).doubleValue(): null;

                        DaytimeForecast daytimeForecast = null;

                        Object daytimeForecastRaw = dayData.get("daytimeForecast");
                        // The daytime and overnight sections are each optional. A missing key or
                        // null gives a null sub-forecast, while a non-map value throws
                        // ClassCastException at the cast.
                        if(daytimeForecastRaw != null){
                            Map<String, Object> daytimeForecastData = (Map<String, Object>) daytimeForecastRaw;

                            ConditionCode daytimeConditionCode = ConditionCodeParser.parse(daytimeForecastData.get("conditionCode") instanceof String ? (String) daytimeForecastData.get("conditionCode"): null);
                            String daytimeForecastStart = daytimeForecastData.get("forecastStart") instanceof String ? (String) daytimeForecastData.get("forecastStart"): null;
                            String daytimeForecastEnd = daytimeForecastData.get("forecastEnd") instanceof String ? (String) daytimeForecastData.get("forecastEnd"): null;
                            Double daytimePrecipitationAmount = daytimeForecastData.get("precipitationAmount") instanceof Number ?  ((Number) daytimeForecastData.get("precipitationAmount")).doubleValue(): null;
                            Double daytimePrecipitationChance = daytimeForecastData.get("precipitationChance") instanceof Number ?  ((Number) daytimeForecastData.get("precipitationChance")).doubleValue(): null;
                            String daytimePrecipitationType = daytimeForecastData.get("precipitationType") instanceof String ? (String) daytimeForecastData.get("precipitationType"): null;
                            Double daytimeSnowfallAmount = daytimeForecastData.get("snowfallAmount") instanceof Number ? ((Number) daytimeForecastData.get("snowfallAmount")).doubleValue(): null;
                            Integer daytimeWindDirection = daytimeForecastData.get("windDirection") instanceof Number ?  ((Number) daytimeForecastData.get("windDirection")).intValue(): null;
                            Double daytimeWindSpeed = daytimeForecastData.get("windSpeed") instanceof Number ? ((Number) daytimeForecastData.get("windSpeed")).doubleValue(): null;

                            daytimeForecast = new DaytimeForecast(
                                    daytimeConditionCode,
                                    daytimeForecastStart,
                                    daytimeForecastEnd,
                                    daytimePrecipitationAmount,
                                    daytimePrecipitationChance,
                                    daytimePrecipitationType,
                                    daytimeSnowfallAmount,
                                    daytimeWindDirection,
                                    daytimeWindSpeed
                            );
                        }

                        OvernightForecast overnightForecast = null;

                        // Parsed with the same keys and rules as the daytime section, but its
                        // values go into OvernightForecast instead of DaytimeForecast.
                        Object overnightForecastRaw = dayData.get("overnightForecast");
                        if(overnightForecastRaw != null){
                            Map<String, Object> overnightForecastData = (Map<String, Object>) overnightForecastRaw;

                            ConditionCode overnightConditionCode = ConditionCodeParser.parse(overnightForecastData.get("conditionCode") instanceof String ? (String) overnightForecastData.get("conditionCode"): null);
                            String overnightForecastStart = overnightForecastData.get("forecastStart") instanceof String ? (String) overnightForecastData.get("forecastStart"): null;
                            String overnightForecastEnd = overnightForecastData.get("forecastEnd") instanceof String ? (String) overnightForecastData.get("forecastEnd"): null;
                            Double overnightPrecipitationAmount = overnightForecastData.get("precipitationAmount") instanceof Number ? ((Number) overnightForecastData.get("precipitationAmount")).doubleValue(): null;
                            Double overnightPrecipitationChance = overnightForecastData.get("precipitationChance") instanceof Number ? ((Number) overnightForecastData.get("precipitationChance")).doubleValue(): null;
                            String overnightPrecipitationType = overnightForecastData.get("precipitationType") instanceof String ? (String) overnightForecastData.get("precipitationType"): null;
                            Double overnightSnowfallAmount = overnightForecastData.get("snowfallAmount") instanceof Number ? ((Number) overnightForecastData.get("snowfallAmount")).doubleValue(): null;
                            Integer overnightWindDirection = overnightForecastData.get("windDirection") instanceof Number ? ((Number) overnightForecastData.get("windDirection")).intValue(): null;
                            Double overnightWindSpeed = overnightForecastData.get("windSpeed") instanceof Number ?  ((Number) overnightForecastData.get("windSpeed")).doubleValue(): null;

                            overnightForecast = new OvernightForecast(
                                    overnightConditionCode,
                                    overnightForecastStart,
                                    overnightForecastEnd,
                                    overnightPrecipitationAmount,
                                    overnightPrecipitationChance,
                                    overnightPrecipitationType,
                                    overnightSnowfallAmount,
                                    overnightWindDirection,
                                    overnightWindSpeed
                            );
                        }

                        // A day is built whenever the item was a map, even if every one of its
                        // fields came out null.
                        dayCondition = new DayWeatherCondition(
                                conditionCode,
                                forecastStart,
                                precipitationAmount,
                                precipitationChance,
                                precipitationType,
                                snowfallAmount,
                                temperatureMax,
                                temperatureMin,
                                daytimeForecast,
                                overnightForecast
                        );
                    }

                    // Only the non-map items skipped above reach this check as null, so days keeps
                    // the input order of the map items.
                    if (dayCondition != null){
                        days.add(dayCondition);
                    }
                }
            }

            // learnMoreURL and name are read from the forecastDaily map itself, not from the
            // individual days.
            String learnMoreURL = clipRaw.get("learnMoreURL") instanceof String ? (String) clipRaw.get("learnMoreURL"): null;
            String name = clipRaw.get("name") instanceof String ? (String) clipRaw.get("name"): null;

            // days may be null here, when "days" was missing or not a list, or a possibly empty
            // list of parsed days.
            forecastDaily = new DailyForecast(days, learnMoreURL, name);
        } else {
            // Without a forecastDaily section, the daily part of the response is null.
            forecastDaily = null;
        }

        // Each part is null or set independently of the other, depending on which top-level keys
        // the response contained.
        return new WeatherResponse(currentWeather, forecastDaily);
    }
}
