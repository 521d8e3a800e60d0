package ads

/** Ad events for a message view; [callback] runs when the ad is dismissed. */
class CallbackAdListener(val callback: Any?)
