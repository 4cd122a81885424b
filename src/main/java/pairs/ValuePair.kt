/*
 * An immutable two-value holder whose fields are exposed as plain Java fields.
 */
package pairs

data class ValuePair<A, B>(@JvmField val first: A, @JvmField val second: B)
