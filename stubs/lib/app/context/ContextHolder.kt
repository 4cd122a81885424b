// Stand-in for datatransport's instance factory (internal): holds one value.
package app.context

class ContextHolder(@JvmField val value: Any?) : javax.inject.Provider<Any?> {
    override fun get(): Any? = value
}
