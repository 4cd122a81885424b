// Stand-in for a library provider interface under its shrunk name (r2.b_2): hands out one value.
package r2

interface b_2<T> {
    fun get(): T
}
