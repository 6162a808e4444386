/*
 * Normalizes language tags to lower-case, hyphenated form with two-letter primary codes where
 * possible. normalizeLanguageCode rebuilds its three-to-two-letter lookup on every call through
 * createIso3ToIso2Map. That map merges the platform's ISO 639 languages with a fixed table of
 * bibliographic codes.
 */
package tv.molotov.android.player.utils

import android.text.TextUtils
import java.util.HashMap
import java.util.Locale
import java.util.MissingResourceException

/**
 * Utility methods for ISO standards.
 */
object Iso {
    private val iso3BibliographicalToIso2 =
        arrayOf("alb", "sq", "arm", "hy", "baq", "eu", "bur", "my", "tib", "bo", "chi", "zh", "cze", "cs", "dut", "nl", "ger", "de", "gre", "el", "fre", "fr", "geo", "ka", "ice", "is", "mac", "mk", "mao", "mi", "may", "ms", "per", "fa", "rum", "ro", "slo", "sk", "wel", "cy")

    /**
     * Normalizes a language tag: replaces '_' with '-', lower-cases it using `Locale.US`
     * and maps a three-letter ISO 639 language code to its two-letter equivalent when one is known.
     */
    fun normalizeLanguageCode(language: String?): String? {
        if (language == null) {
            return null
        }
        val normalizedTag = language.replace('_', '-')
        val languageTag = if (normalizedTag.isNotEmpty() && "und" != normalizedTag) normalizedTag else language
        var normalizedLanguage = languageTag.lowercase(Locale.US)
        // Only the part before the first hyphen is looked up; for example, "fre_CA" becomes
        // "fre-ca" with the primary code "fre".
        val mainLanguage = normalizedLanguage.split("-".toRegex(), 2).toTypedArray()[0]
        if (mainLanguage.length == 3) {
            val normalizedCode = createIso3ToIso2Map()[mainLanguage]
            if (normalizedCode != null) {
                // The rest of the tag after three characters is kept, so "fre-ca" becomes "fr-ca".
                normalizedLanguage = normalizedCode + normalizedLanguage.substring(3)
            }
        }
        return normalizedLanguage
    }

    private fun createIso3ToIso2Map(): HashMap<String, String> {
        val isoLanguages = Locale.getISOLanguages()
        val langsMap = HashMap<String, String>(isoLanguages.size + iso3BibliographicalToIso2.size)
        for (iso2 in isoLanguages) {
            // Languages with no three-letter code throw here and are skipped.
            val iso3 = try {
                Locale(iso2).isO3Language
            } catch (e: MissingResourceException) {
                continue
            }

            if (!TextUtils.isEmpty(iso3)) {
                langsMap[iso3] = iso2
            }
        }

        // Bibliographic ISO 639-2 codes mapped to their two-letter equivalents
        var i = 0
        // The array alternates three-letter and two-letter codes. Because these pairs are added
        // last, they override any platform mapping for the same key.
        while (i < iso3BibliographicalToIso2.size) {
            langsMap[iso3BibliographicalToIso2[i]] = iso3BibliographicalToIso2[i + 1]
            i += 2
        }
        return langsMap
    }
}
