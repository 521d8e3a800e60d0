package generated

/** The application's side: it hands out the singleton component. */
interface ActivityCallback : componentmanager.ActivityCallback {
    fun getInjector(): Any

    override fun generatedComponent(): Any? = getInjector()
}
