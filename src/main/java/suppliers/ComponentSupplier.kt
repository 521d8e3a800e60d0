/*
 * Hands out a new ApplicationComponent on every get call, whatever the kind.
 */
package suppliers

import common.ComponentSource
import di.ApplicationComponent

class ComponentSupplier(val kind: Int) : ComponentSource {
    override fun get(): Any = ApplicationComponent()
}
