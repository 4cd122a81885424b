package app.util

object SuppressedMethods {
    /**
     * Null when Throwable exposes no public addSuppressed taking a single Throwable.
     */
    @JvmField
    val addSuppressedMethod = Throwable::class.java.methods.find { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes.getOrNull(0) == Throwable::class.java }

    init {
        // getSuppressed is looked up, but the result is not kept
        Throwable::class.java.methods.find { it.name == "getSuppressed" }
    }
}
