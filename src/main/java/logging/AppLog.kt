package logging

/** Holds the app's log tree under the names its callers use. */
object AppLog {
    @JvmField val logger = LogTree
    @JvmField val tree = LogTree
    @JvmStatic fun i(vararg args: Any?) = LogTree.i(*args)
}
