package app.callbacks

/** A callback that receives each value a LiveData emits. */
interface LiveDataCallback : (Any?) -> Any?
