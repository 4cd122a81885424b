// Kotlin's array copy under the shrunk name its callers use: a0() copies the range [from, to).
package Ya

object i_2 {
    @JvmStatic
    fun a0(data: ByteArray, from: Int, to: Int): ByteArray = data.copyOfRange(from, to)
}
