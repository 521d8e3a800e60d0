/*
 * Service-level component whose only state is a NetworkModule field that starts out null.
 */
package di;

import components.ServiceContract;

import generated.GeneratedComponentMarker;

public final class ServiceComponent implements ServiceContract, GeneratedComponentMarker {
    public NetworkModule networkModule;
}
