// Stand-in for androidx DataStore's internal cached-state classes: not yet read, a value with its version, a read failure, or closed.
package datastorestate

sealed class State<out T>(@JvmField val version: Int)

object UnInitialized : State<Any>(-1)

class Data<T>(@JvmField val value: T, @JvmField val hashCode: Int, version: Int) : State<T>(version)

class ReadException<T>(@JvmField val readException: Throwable, version: Int) : State<T>(version)

class Final<T>(@JvmField val finalException: Throwable) : State<T>(Int.MAX_VALUE)
