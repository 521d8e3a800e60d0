package app.consent

import ads.client.InitializationListener

/** Marks Mobile Ads initialised (ad views may then load) and publishes the consent state. */
class ConsentListener : InitializationListener {
    override fun onInitializationComplete(status: Any?) {
        ads.AdsInitializer.initialized.set(true)
        ConsentManager.liveData.l(true)
    }
}
