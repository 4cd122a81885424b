// Stand-in for Firebase components' Qualified key: a qualifier annotation class and the qualified type.
package app.components

data class ExecutorKey(@JvmField val qualifier: Class<*>, @JvmField val type: Class<*>)
