// Stand-in for markwon's NodeVisitor under its shrunk name: renders one node through the visitor that found it.
package Aa

fun interface b_2 {
    fun a(visitor: Any, node: Kb.q_2)
}
