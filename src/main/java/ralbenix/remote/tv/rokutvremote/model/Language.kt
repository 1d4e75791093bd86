/*
 * Immutable pair of a language code and its display name.
 */
package ralbenix.remote.tv.rokutvremote.model

data class Language(
        val languageCode: String,
        val languageName: String
)
