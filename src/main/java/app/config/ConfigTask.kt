package app.config

/** Injected into the mission config screens; holds no state. */
class ConfigTask
