// Stand-in for the consent SDK (UMP, not served), answering as a device where no consent form is required.
package consent

import android.app.Activity
import android.content.Context

/** Consent for personalised ads: not required here, so ads may be requested (and then get no fill). */
object ConsentManager {
    @JvmStatic
    fun getInstance(context: Context) = this

    /** The user's stored answer; with no form required ads are allowed. */
    @JvmStatic
    fun isConsentGiven(context: Context) = true

    /** Would force the debug geography; there is no form to show here. */
    fun setDebugMode(debug: Boolean) {}

    /** Shows the consent form when needed; none is, so [onConsentGathered] runs at once. */
    fun gatherConsent(activity: Activity, onConsentGathered: (Boolean) -> Unit) {
        onConsentGathered(true)
    }

    fun canRequestAds() = true
}
