// Stand-in for UMP's ConsentRequestParameters (obfuscated name).
package app.request

import app.config.ConfigBuilder

class RequestParameters(builder: ConfigBuilder) {
    val tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent
}
