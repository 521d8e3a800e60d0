package generated

/** The application's side: it hands out the singleton component. */
interface ActivityCallback {
    fun getInjector(): Any
}
