package app.web

import android.webkit.WebView
import org.json.JSONObject

/** Answers to a page's JavaScript bridge calls, and HTML bodies shown in a WebView. */
object WebPages {
    /** Calls the page's function [name] with [value] as its one string argument, on the UI thread. */
    @JvmStatic
    fun callJs(webView: WebView, name: String, value: String) {
        webView.post { webView.evaluateJavascript("$name(${JSONObject.quote(value)})", null) }
    }

    /** Shows [body] styled by [css] (a style sheet, or markup holding one). */
    @JvmStatic
    fun loadHtml(webView: WebView, css: String, body: String) {
        val style = if (css.trimStart().startsWith("<")) css else "<style>$css</style>"
        webView.loadData("<html><head>$style</head><body>$body</body></html>", "text/html; charset=utf-8", "UTF-8")
    }
}
