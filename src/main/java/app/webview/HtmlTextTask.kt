/*
 * Rewrites a TextView's text as HTML and can hard-wrap it first so that wrapped lines get a
 * hanging indent. When wrapText is set, run measures the text with the view's own Paint and
 * inserts line breaks by hand, the same way ViewTask.updateText does. The result then has spaces
 * and newlines turned into HTML. Each '#' opens a span in color, with bold added when bold is
 * true, and each '$' closes it.
 */
package app.webview

import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.widget.TextView

class HtmlTextTask(val wrapText: Boolean, view: TextView, isContent: Boolean, htmlColor: String) : Runnable {
    val textView: TextView = view
    val bold: Boolean = isContent
    val color: String = htmlColor

    override fun run() {
        val buf = StringBuilder()
        if (wrapText) {

            val rawText = textView.getText().toString()
            val paint: Paint = textView.getPaint()
            // The view must already be laid out. With a width of 0, every character that has any
            // width ends up on a line of its own.
            val availWidth = (textView.getWidth() - textView.getPaddingLeft()).toFloat() - textView.getPaddingRight()
            var bullet = ""
            var bulletLength = 0f
            val cjkScript = "\u30fb" // 以空白補足「・」的寬度，作為換行後的縮排
            if (!TextUtils.isEmpty(cjkScript)) {
                val scriptLength = paint.measureText(cjkScript)
                if (scriptLength < availWidth) {
                    bulletLength = paint.measureText(bullet)
                    while (bulletLength < scriptLength) {
                        bullet += " "
                        bulletLength = paint.measureText(bullet)
                    }
                }
            }

            val rawTexts = rawText.replace("\r".toRegex(), "").split("\n".toRegex()).toTypedArray()

            for (rt in rawTexts) {
                if (paint.measureText(rt) <= availWidth) {
                    buf.append(rt)
                } else {
                    var measuredWidth = 0.0f
                    var lineEmpty = true
                    var i = 0
                    while (i != rt.length) {
                        val ch = rt[i]
                        if (measuredWidth < 0.1f && i != 0) {
                            buf.append(bullet)
                            measuredWidth += bulletLength
                        }
                        measuredWidth += paint.measureText(ch.toString())
                        // lineEmpty forces at least one character onto each line, so a character
                        // wider than availWidth is still placed instead of being retried forever.
                        // Example: availWidth 100 and 30-wide characters turn 'abcd' into 'abc', a
                        // newline, the indent spaces, then 'd'.
                        if (measuredWidth <= availWidth || lineEmpty) {
                            buf.append(ch)
                            lineEmpty = false
                        } else {
                            // 放不下時換行，同一字元在新的一行重新排入
                            buf.append("\n")
                            i--
                            measuredWidth = 0.0f
                            lineEmpty = true
                        }
                        i++
                    }
                }

                buf.append("\n")
            }

            if (buf.isNotEmpty()) {
                buf.deleteCharAt(buf.length - 1)
            }
        } else {
            val rawText = textView.getText().toString()
            buf.append(rawText)
        }

        textView.setText(Html.fromHtml(
            buf.toString()
                .replace(" ", "\u00a0")
                .replace("\n", "<br/>")
                .replace("#", "<span style=\"color:" + color + if (bold) ";\"><b>" else ";\">")
                .replace("\$", if (bold) "</b></span>" else "</span>"),
            Html.FROM_HTML_MODE_COMPACT))
    }

}
