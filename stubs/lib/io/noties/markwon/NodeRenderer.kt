// Stand-in for markwon's NodeVisitor under its shrunk name: renders one node through the visitor that found it.
package io.noties.markwon

fun interface NodeRenderer {
    fun a(visitor: Any, node: org.commonmark.node.WalkedNode)
}
