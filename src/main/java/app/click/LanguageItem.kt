/*
 * Pairs a display name with its Locale as an immutable data class.
 */
package app.click

import java.util.Locale

data class LanguageItem(val name: String, val locale: Locale)
