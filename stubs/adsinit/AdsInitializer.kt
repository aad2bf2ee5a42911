// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: SDK set-up and its settings.
package adsinit

import android.app.Application
import android.content.Context
import android.util.Log

/** The app's ad settings, handed to [AdsInitializer.init]. */
class AdsConfig {
    private var provider = 0
    private var enabled = false
    private var resumeText = ""
    private var testDevices: List<String> = emptyList()
    private var mode = 0

    fun setProvider(provider: Int) { this.provider = provider }
    fun setEnabled(enabled: Boolean) { this.enabled = enabled }
    fun setResumeText(text: String) { resumeText = text }
    fun setTestDevices(devices: List<String>) { testDevices = devices }
    fun setMode(mode: Int) { this.mode = mode }

    override fun toString() =
        "AdsConfig(provider=$provider, enabled=$enabled, resumeText=$resumeText, testDevices=$testDevices, mode=$mode)"
}

/** Starts the SDK; there is no ad network in this build, so every later request answers no fill. */
object AdsInitializer {
    @JvmStatic
    fun getInstance() = this

    /** Early start-up from Application.onCreate, before consent is known. */
    fun init(context: Context) {}

    fun init(application: Application, config: AdsConfig, testMode: Boolean) {
        Log.d("AdsInitializer", "no ad network: requests answer no fill; $config")
    }
}
