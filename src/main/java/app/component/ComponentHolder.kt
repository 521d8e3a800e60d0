package app.component

/** Something that holds a dependency component (the Hilt GeneratedComponentManager role). */
interface ComponentHolder {
    fun generatedComponent(): Any
}
