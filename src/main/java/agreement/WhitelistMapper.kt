/*
 * Trims the text of each list entry and drops blank entries; a null entry becomes "null".
 */
package agreement

import io.reactivex.rxjava3.functions.Function

class WhitelistMapper : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? = (value as List<*>).map { it.toString().trim() }.filter { it.isNotEmpty() }

    companion object {
        @JvmField val INSTANCE = WhitelistMapper()
    }
}
