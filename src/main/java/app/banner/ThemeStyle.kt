/*
 * Holds an optional image and title and body text colours as strings, each null unless given.
 */
package app.banner

class ThemeStyle(
    val image: String? = null,
    val titleTextColor: String? =null,
    val bodyTextColor: String? = null
)
