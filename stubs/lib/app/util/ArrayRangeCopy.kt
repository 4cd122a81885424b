// Kotlin's array copy under the shrunk name its callers use: a0() copies the range [from, to).
package app.util

object ArrayRangeCopy {
    @JvmStatic
    fun a0(data: ByteArray, from: Int, to: Int): ByteArray = data.copyOfRange(from, to)
}
