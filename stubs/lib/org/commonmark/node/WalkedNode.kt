// Stand-in for a markdown tree node as the shrunk renderer walks it: first child b, next sibling e, accept a(visitor).
package org.commonmark.node

abstract class WalkedNode {
    @JvmField var b: WalkedNode? = null
    @JvmField var e: WalkedNode? = null

    abstract fun a(visitor: Any)
}
