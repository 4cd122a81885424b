/*
 * Open holder of one unchanging reference, which may be null.
 */
package component

open class InstanceHolder(@JvmField val value: Any?)
