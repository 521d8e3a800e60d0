package entrypoints

import componentmanager.ActivityCallback
import generated.GeneratedComponentMarker
import managers.ComponentHolder

/** Finds the component behind a holder (application, activity, provider) and casts it to the entry point. */
object EntryPointResolver {
    @JvmStatic
    fun resolve(type: Class<*>, holder: Any): Any = when (holder) {
        is GeneratedComponentMarker -> type.cast(holder)!!
        is generated.ActivityCallback -> resolve(type, holder.getInjector())
        is ActivityCallback -> resolve(type, holder.generatedComponent()!!)
        is ComponentHolder -> resolve(type, holder.getComponent()!!)
        else -> throw IllegalStateException("Given component holder ${holder.javaClass} has no component")
    }
}
