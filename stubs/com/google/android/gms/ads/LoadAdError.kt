// Stand-in for the Google Mobile Ads error types (play-services-ads-api, not served; the served play-services-ads-lite 25.3.0 AAR holds no classes).
package com.google.android.gms.ads

/** An ad request or show error: a code, a message and the domain that raised it. */
open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

/** The error an ad load ends with. */
class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
