// Stand-in for a markdown tree node as the shrunk renderer walks it: first child b, next sibling e, accept a(visitor).
package Kb

abstract class q_2 {
    @JvmField var b: q_2? = null
    @JvmField var e: q_2? = null

    abstract fun a(visitor: Any)
}
