/*
 * Mutable holder whose a() copies a, b and c into a new ToolbarBuilder.
 */
package app.ui

import prompt.ToolbarBuilder

class ToolbarSpec {
    var a: String? = null
    var b: String? = null
    var c: String? = null

    fun a(): ToolbarBuilder = ToolbarBuilder().also {
        // A null a or c becomes an empty string; b is passed as it is and may be null.
        it.title = a.orEmpty()
        it.description = b
        it.buttonText = c.orEmpty()
    }
}
