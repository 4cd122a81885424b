// Stand-in for markwon's spans factory (its implementation is package-private): span factories by node class.
package Aa

class a_2(@JvmField val a: Map<Class<*>, Ca.a_2>)
