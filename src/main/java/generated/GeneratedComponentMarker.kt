package generated

/** Marks the generated components, so entry-point lookups stop at them. */
interface GeneratedComponentMarker : componentmanager.GeneratedComponent, di.ComponentMarker
