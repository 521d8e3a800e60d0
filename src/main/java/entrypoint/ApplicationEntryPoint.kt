/*
 * An entry point whose one method hands out the IpLocationFetcher of the component it is resolved
 * on.
 */
package entrypoint

import app.location.IpLocationFetcher

interface ApplicationEntryPoint {
    fun locationService(): IpLocationFetcher
}
