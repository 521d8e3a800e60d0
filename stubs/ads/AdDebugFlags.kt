// Stands in for the Mobile Ads SDK's debug-logging flags: nothing reads them, ads load nothing here.
package ads

object AdDebugFlags {
    @JvmField val lock = Any()
    @JvmField var loggingEnabled = false
    @JvmField var enablementChecked = false
}
