package applog

import logging.LogTree

/** Log calls of the app, written through LogTree. */
object AppLogger {
    @JvmStatic fun i(vararg args: Any?) = LogTree.i(*args)
}
