// Stand-in for markwon's spans factory (its implementation is package-private): span factories by node class.
package io.noties.markwon

class NodeSpansFactory(@JvmField val a: Map<Class<*>, io.noties.markwon.NodeSpanFactory>)
