// Stand-in for a library's four-value holder (the preferences-backed queue of Firebase Messaging).
package common

open class ValueHolder(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?,
    @JvmField var fourth: Any?,
)
