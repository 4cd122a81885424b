package app.log

import android.util.Log

/** Lazily built log lines for the web screens (tag "TPSWebView"). */
object WebLogger {
    fun info(message: () -> Any?) { Log.i("TPSWebView", message().toString()) }

    fun warn(message: () -> Any?) { Log.w("TPSWebView", message().toString()) }
}

val logger = WebLogger
