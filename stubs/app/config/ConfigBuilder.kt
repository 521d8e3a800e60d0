// Stand-in for UMP's ConsentRequestParameters.Builder (obfuscated name; the int is the builder's kind).
package app.config

class ConfigBuilder(@Suppress("UNUSED_PARAMETER") kind: Int) {
    var tagForUnderAgeOfConsent = false
}
