package agreement

import io.reactivex.rxjava3.functions.Function

/** A card note that can't be fetched reads as empty. */
class NoteFallback : Function<Throwable, String> {
    override fun apply(t: Throwable): String = ""

    companion object {
        @JvmField val instance = NoteFallback()
    }
}
