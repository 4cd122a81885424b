// Shrunk name of a dependency-injection provider (javax.inject.Provider).
package app.ui2

typealias E_2 = javax.inject.Provider<*>
