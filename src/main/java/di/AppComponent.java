/*
 * Activity-scoped component that links the application and activity components and builds the
 * factory setup for view models. provideRepository pairs a one-entry key map, marking
 * WeatherViewModel with true, with a ViewModelComponentBuilder over the application component.
 */
package di;

import collect.CompactMap;

import component.ViewModelComponentBuilder;

import components.ActivityContract;

import app.token.ComponentBuilder;

import generated.GeneratedComponentMarker;

import managers.ActivityEntryPoint;

import providers.KeyedFactoryInfo;

public final class AppComponent implements ActivityContract, ActivityEntryPoint, GeneratedComponentMarker, ComponentMarker {
    public final ApplicationComponent appComponent;
    public final ActivityComponent activityComponent;
    public final AppComponent self = this;

    public AppComponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    public final ComponentBuilder provideRepository() {
        // The size argument 1 matches the single key-value pair in the array.
        CompactMap setA = CompactMap.create(1, new Object[]{"app.briefing.WeatherViewModel", Boolean.TRUE}, null);
        return new ComponentBuilder(new KeyedFactoryInfo(0, setA), new ViewModelComponentBuilder(this.appComponent));
    }
}
