// Stand-in for a library instance factory (Dagger-style): provides one value.
package inject

interface InstanceFactory {
    fun get(): Any?
}
