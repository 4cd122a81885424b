/*
 * A functional interface that takes one value of any type and returns nothing.
 */
package actions

fun interface ValueAction {
    fun invoke(value: Any?)
}
