package componentmanager

/** A built dependency component (activity, retained, fragment, ...). */
interface GeneratedComponent
