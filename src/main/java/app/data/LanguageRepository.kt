/*
 * Each read of languages returns a fresh list from LanguageProvider.
 */
package app.data

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.data.model.LanguageModel

object LanguageRepository {
    val languages: List<LanguageModel>
        get() = LanguageProvider.getLanguages()
}
