/*
 * Builds a default Markwon instance for rendering markdown into text views.
 */
package markdown

import android.content.Context
import io.noties.markwon.Markwon

object MarkdownRenderer {
    @JvmStatic
    fun create(context: Context): Markwon = Markwon.create(context)
}
