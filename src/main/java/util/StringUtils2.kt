package util

object StringUtils2 {
    /** True when both are null or equal, ignoring case when [ignoreCase] is set. */
    @JvmStatic fun areEqual(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
