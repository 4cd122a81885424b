// Stand-in for Dagger's InstanceFactory as shaded in transport-runtime: a provider of one fixed instance.
package k9

class a_2(@JvmField val b: Any?) : javax.inject.Provider<Any?> {
    override fun get() = b
}
