/*
 * Application-wide root of the dependency graph. It holds four cached ApiServiceProvider
 * factories, each built with this component and a different index from 0 to 3.
 */
package di;

import application.ApplicationEntryPoint;

import generated.GeneratedComponentMarker;

import library.LibraryEntryPoint;

import managers.SingletonEntryPoint;

import providers.CachedProviders;
import providers.InstanceProvider;

public final class ApplicationComponent implements ApplicationEntryPoint, SingletonEntryPoint, GeneratedComponentMarker, ApplicationInjector, LibraryEntryPoint {
    public final ApplicationComponent self = this;
    public final InstanceProvider factoryOne = CachedProviders.of(new ApiServiceProvider(this, 2));
    public final InstanceProvider factoryTwo = CachedProviders.of(new ApiServiceProvider(this, 1));
    /**
     * The index passed in, not the field name, decides which factory is which: factoryThree uses 0
     * and factoryFour uses 3.
     */
    public final InstanceProvider factoryThree = CachedProviders.of(new ApiServiceProvider(this, 0));
    public final InstanceProvider factoryFour = CachedProviders.of(new ApiServiceProvider(this, 3));

    @Override
    public final app.location.IpLocationFetcher locationService() {
        // Reads the index 0 provider and casts its product to IpLocationFetcher.
        return (app.location.IpLocationFetcher) this.factoryThree.get();
    }
}
