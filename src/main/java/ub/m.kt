package ub

object m {
    @JvmStatic
    fun w(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
