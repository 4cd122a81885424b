/*
 * Renders Markdown into a TextView through Markwon; get builds one with Markwon's default setup
 * for the given context.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import io.noties.markwon.Markwon

class WorkConfiguration(val markwon: Markwon) {
    /**
     * view must be a TextView, or the cast throws.
     */
    fun setText(view: View, markdown: String) = markwon.setMarkdown(view as TextView, markdown)

    companion object {
        @JvmStatic
        fun get(context: Context) = WorkConfiguration(Markwon.create(context))
    }
}
