package logging

/** Holds the app's log tree under the names its callers use. */
object LoggerHolder {
    @JvmField val logger = LogTree
    @JvmField val tree = LogTree
    @JvmField val log = LogTree
    @JvmStatic fun i(vararg args: Any?) = LogTree.i(*args)
    @JvmStatic fun d(vararg args: Any?) = LogTree.d(*args)
}
