/*
 * A singleton object that declares no members and holds no state.
 */
package option

object LocationOption
