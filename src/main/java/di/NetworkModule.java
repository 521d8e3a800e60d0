/*
 * Provider that builds a new WeatherViewModel on each get. It feeds in the WeatherFetcher2 from
 * the application component's factoryFour, the provider built with index 3.
 */
package di;

import app.briefing.WeatherViewModel;

import providers.InstanceProvider;

import app.weather.WeatherFetcher2;

public final class NetworkModule implements InstanceProvider {
    public final ApplicationComponent applicationComponent;

    public NetworkModule(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final Object get() {
        return new WeatherViewModel((WeatherFetcher2) this.applicationComponent.factoryFour.get());
    }
}
