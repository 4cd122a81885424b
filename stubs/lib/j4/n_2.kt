// Stand-in for firebase-components' Qualified: a type under a qualifier annotation class.
package j4

class n_2(@JvmField val qualifier: Class<*>, @JvmField val type: Class<*>)
