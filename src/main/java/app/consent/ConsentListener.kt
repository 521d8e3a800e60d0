package app.consent

import ads.client.InitializationListener

/** Publishes the consent state once Mobile Ads has initialised. */
class ConsentListener : InitializationListener {
    override fun onInitializationComplete(status: Any?) {
        ConsentManager.liveData.l(true)
    }
}
