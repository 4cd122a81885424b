// Shrunk name of a dependency-injection provider (javax.inject.Provider).
package app.ui2

typealias AnyProvider = javax.inject.Provider<*>
