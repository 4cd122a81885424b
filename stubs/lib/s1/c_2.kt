// Stand-in for Fast Android Networking's core (obfuscated, not served): holds the executor supplier.
package s1

class c_2 {
    @JvmField val b: Any = d_2()

    companion object {
        private val instance = c_2()
        @JvmStatic fun m() = instance
    }
}
