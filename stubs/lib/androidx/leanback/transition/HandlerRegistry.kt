// Stand-in for an obfuscated library's static handler slot, filled once at app start (called member only).
package androidx.leanback.transition

object HandlerRegistry {
    @JvmStatic var handler: Any? = null
}
