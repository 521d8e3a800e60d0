/*
 * Shows the current weather, today's high and low, and a daily fortune line, and keeps its own
 * Hilt-style component and context wrapper. On attach it creates the wrapper once and looks up the
 * component once. onViewCreated routes membership state and five view-model LiveData streams to
 * observers bound to the view lifecycle, and it wires the buttons and the menu. onResume asks for
 * a non-forced refresh, which fetchWeather skips while the data is under 30 minutes old. It then
 * picks the fortune seeded by the day of the year and caches it in FortuneRepository so it is
 * chosen once a day.
 */
package io.pelsalor.superalarm.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.alarm.ui.FragmentMenuProvider
import app.alarm.ui.FunctionObserver
import app.alarm.ui.MembershipChangeHandler
import app.alarm.ui.WeatherClickListener
import app.alarm.ui.WeatherFragmentInjector
import app.alarm.ui.WeatherStateObserver
import app.briefing.WeatherViewModel
import app.callback.PermissionResultCallback
import app.check.Checks
import app.component.ComponentHolder
import app.contract.PermissionRequestContract
import app.format.TemperatureFormatter
import app.hilt.FragmentComponentHolder
import app.hilt.InflaterContextWrapper
import yj.MembershipCache
import app.startup.BootRestorer
import app.weather2.CurrentWeather
import app.weather2.DayWeatherCondition
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.databinding.FragmentWeatherBinding
import io.pelsalor.superalarm.manager.FortuneRepository
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * 날씨 프래그먼트입니다.
 */
class WeatherFragment : Fragment(), ComponentHolder {
    /**
     * Resolved lazily on first getViewModel call; with no factory given, viewModels() uses the
     * defaultViewModelProviderFactory override at the end of the class.
     */
    private val viewModelLazy = viewModels<WeatherViewModel>()

    var binding: FragmentWeatherBinding? = null

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment reaches CREATED as registerForActivityResult requires.
     */
    val permissionLauncher =
        registerForActivityResult(
            PermissionRequestContract(1),
            PermissionResultCallback(this, 5)
        )

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the InflaterContextWrapper as their context
        // rather than the plain host context.
        return layoutInflater.cloneInContext(InflaterContextWrapper(layoutInflater, this))
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentManager
        // This passes on first attach (wrapper null) or when reattaching to the same activity;
        // attaching to a different activity throws.
        Checks.checkState(
            wrapper == null || FragmentComponentHolder.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        // Both onAttach overloads can run for one attach, because Fragment.onAttach(Context) calls
        // onAttach(Activity) when there is a host activity; the flag keeps the component lookup to
        // one run. The cast throws ClassCastException if the component is not a
        // WeatherFragmentInjector, and its result is not used.
        if (!injected) {
            injected = true

            // 컴포넌트 타입 확인
            generatedComponent() as WeatherFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        ensureComponentManager()
        if (!injected) {
            injected = true

            // 컴포넌트 타입 확인
            generatedComponent() as WeatherFragmentInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = FragmentWeatherBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Starts false and is shared with MembershipChangeHandler across membership updates for
        // this view.
        val isPremiumMember = AtomicBoolean(false)

        // Because every observer here is bound to viewLifecycleOwner, they stop when the view
        // lifecycle is destroyed, before onDestroyView nulls the binding they write to.
        MembershipCache.membershipObservable.observe(
            viewLifecycleOwner,
            FunctionObserver(MembershipChangeHandler(this, isPremiumMember), 5)
        )

        // Each of the five streams goes to WeatherStateObserver with its own index, 0 to 4.
        getViewModel().weather.observe(viewLifecycleOwner, FunctionObserver(WeatherStateObserver(this, 0), 5))

        getViewModel().forecast.observe(viewLifecycleOwner, FunctionObserver(WeatherStateObserver(this, 1), 5))

        getViewModel().locality.observe(viewLifecycleOwner, FunctionObserver(WeatherStateObserver(this, 2), 5))

        getViewModel().lastUpdated.observe(viewLifecycleOwner, FunctionObserver(WeatherStateObserver(this, 3), 5))

        getViewModel().status.observe(viewLifecycleOwner, FunctionObserver(WeatherStateObserver(this, 4), 5))

        binding!!.weatherRefreshButton.setOnClickListener(WeatherClickListener(this, 0))
        binding!!.improveAccuracyButton.setOnClickListener(WeatherClickListener(this, 1))

        val provider = FragmentMenuProvider(1, this)
        // The menu shows only while the view lifecycle is at least RESUMED and is removed when the
        // view is destroyed.
        requireActivity().addMenuProvider(provider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()

        // Non-forced, so a recent result is reused instead of refetched.
        fetchWeather(false)

        val fortuneText = binding!!.fortuneText
        val context = requireContext()
        // 하루에 한 번, 날짜를 시드로 운세 문구를 고릅니다.
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Reselects when the day changes or no fortune is cached. An empty list leaves the cache
        // empty, so the load is tried again on every resume.
        if (dayOfYear != FortuneRepository.cachedDay || FortuneRepository.cachedFortune.isEmpty()) {
            val language = Locale.getDefault().language
            // Any default language other than "ko" falls back to "en".
            var lang = "ko"
            if (language != "ko") {
                lang = "en"
            }
            var fortunes = FortuneRepository.loadFortunes(context, lang)
            // An empty Korean list falls back to English; an empty English list stays empty.
            if (fortunes.isEmpty()) {
                fortunes = if (lang != "en") {
                    FortuneRepository.loadFortunes(context, "en")
                } else {
                    emptyList()
                }
            }
            // Seeding with the day of the year makes every resume on the same day pick the same
            // index for a list of the same size. The same day number in a later year gives the
            // same pick again.
            val random = Random(dayOfYear.toLong())
            FortuneRepository.cachedFortune =
                if (fortunes.isNotEmpty()) fortunes[random.nextInt(fortunes.size)] else ""
            FortuneRepository.cachedDay = dayOfYear
        }
        fortuneText.text = FortuneRepository.cachedFortune
    }

    fun getViewModel(): WeatherViewModel
    {
        return viewModelLazy.value
    }

    /**
     * A null argument or null field leaves the previous text or icon unchanged.
     */
    fun updateCurrentWeather(currentWeather: CurrentWeather?) {
        if (currentWeather != null) {
            val temperature = currentWeather.temperature
            if (temperature != null) {
                binding!!.weatherTemperature.text = TemperatureFormatter.format(
                    requireContext(),
                    com.bumptech.glide.d_2.d.getString("temperature_unit", null),
                    temperature.toDouble()
                )
            }

            val conditionCode = currentWeather.conditionCode
            if (conditionCode != null) {
                // Missing daylight info counts as daytime.
                val isDaytime = currentWeather.daylight ?: true
                // 날씨 상태 코드 순서별 아이콘
                binding!!.weatherIcon.setImageResource(
                    when (conditionCode.ordinal) {
                        // Icons follow the enum's declaration order, so reordering its constants
                        // changes the icons shown; an ordinal outside 0 to 39 throws. For example,
                        // ordinal 5 with daylight false gives partly_cloudy_night.
                        0 -> if (isDaytime) R.drawable.sunny else R.drawable.moon_stars
                        1 -> R.drawable.cloudy
                        2 -> R.drawable.blowing_sand
                        3 -> R.drawable.fog
                        4, 9 -> R.drawable.haze
                        5 -> if (isDaytime) R.drawable.partly_cloudy_daytime else R.drawable.partly_cloudy_night
                        6, 7 -> if (isDaytime) R.drawable.sun_cloudy else R.drawable.moon_cloudy
                        8, 35, 36, 37 -> R.drawable.thunderstorm
                        10, 11 -> R.drawable.windy
                        12, 22 -> R.drawable.light_rain
                        13 -> R.drawable.heavy_rain
                        14, 15 -> R.drawable.moderate_rain
                        16, 23, 29 -> R.drawable.light_snow
                        17, 30 -> R.drawable.heavy_snow
                        18, 19, 20 -> R.drawable.wet
                        21, 24 -> R.drawable.snow
                        25, 26 -> R.drawable.moderate_snow
                        27 -> R.drawable.blizzard
                        28 -> R.drawable.snowstorm
                        31 -> R.drawable.low_temperature
                        32 -> R.drawable.hail
                        33 -> R.drawable.high_temperature
                        34, 38, 39 -> R.drawable.typhoon
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }
        }
    }

    fun updateForecast(forecast: List<DayWeatherCondition>?) {
        if (forecast != null) {
            // Only the first day is used; an empty or null list leaves the high and low texts
            // unchanged.
            val firstDay = forecast.firstOrNull()
            if (firstDay != null) {
                val tempMax = firstDay.temperatureMax
                if (tempMax != null) {
                    binding!!.weatherHighTemp.text = getString(
                        R.string.temperature_high_format,
                        TemperatureFormatter.format(
                            requireContext(),
                            com.bumptech.glide.d_2.d.getString("temperature_unit", null),
                            tempMax.toDouble()
                        )
                    )
                }

                val tempMin = firstDay.temperatureMin
                if (tempMin != null) {
                    binding!!.weatherLowTemp.text = getString(
                        R.string.temperature_low_format,
                        TemperatureFormatter.format(
                            requireContext(),
                            com.bumptech.glide.d_2.d.getString("temperature_unit", null),
                            tempMin.toDouble()
                        )
                    )
                }
            }
        }
    }

    fun fetchWeather(force: Boolean) {
        // Updated on every call, even when the refresh below is skipped; the button shows when the
        // check returns false.
        binding!!.improveAccuracyButton.isVisible =
            !com.bumptech.glide.d_2.Y(requireContext())

        val viewModel = getViewModel()
        // Refresh is skipped unless forced, the last update is at most 1800000 ms (30 minutes)
        // old, and both weather and locality are set. For example, data updated 600000 ms ago with
        // both values present returns here, while data 31 minutes old refreshes.
        if (
            !force
            && System.currentTimeMillis() - viewModel.lastUpdatedTime <= 1800000L
            && viewModel.weatherMutable.value != null
            && viewModel.localityMutable.value != null
        ) {
            return
        }

        // Launched in viewModelScope, so the refresh continues past view destruction and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.refreshWeather()
        }
    }

    // Hilt 자동 생성
    private var componentManager: InflaterContextWrapper? = null
    /**
     * Read by getContext: when the base context is null and this is false, getContext returns
     * null.
     */
    private var contextAvailable: Boolean = false
    @Volatile
    private var cachedComponent: FragmentComponentHolder? = null
    private val lock = Any()
    private var injected: Boolean = false

    override fun getContext(): Context? {
        // Otherwise callers get the wrapper, not the base context.
        if (super.getContext() == null && !contextAvailable) {
            return null
        } else {
            ensureComponentManager()

            return componentManager
        }
    }

    /**
     * Builds the wrapper only once around the base context; later calls do nothing.
     */
    fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = InflaterContextWrapper(super.getContext(), this)

            contextAvailable = BootRestorer.isGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (cachedComponent == null) {
            synchronized(lock) {
                if (cachedComponent == null) {
                    cachedComponent = FragmentComponentHolder(this)
                }
            }
        }
        // Throws if the holder yields no component.
        return cachedComponent!!.getComponent()!!
    }

    /**
     * viewModels() at the top of the class uses this factory, which wraps the superclass factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = com.bumptech.glide.d_2.U(
            this,
            super.defaultViewModelProviderFactory
        )
}
