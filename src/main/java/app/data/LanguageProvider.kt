package app.data

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.data.model.LanguageModel

/** The languages the app offers, the same list as the first-run language screen. */
object LanguageProvider {
    /** A new list each call, every entry inactive. */
    fun getLanguages(): MutableList<LanguageModel> = mutableListOf(
        LanguageModel("English", "en", false),
        LanguageModel("China", "zh", false),
        LanguageModel("French", "fr", false),
        LanguageModel("German", "de", false),
        LanguageModel("Hindi", "hi", false),
        LanguageModel("Indonesia", "in", false),
        LanguageModel("Portuguese", "pt", false),
        LanguageModel("Spanish", "es", false)
    )
}
