/*
 * Holds a bind function's arity, owner class, name, signature and flags as plain values.
 */
package delegates

open class BindFunctionReference(
    val arity: Int, val owner: Class<*>, val name: String, val signature: String, val flags: Int
)
