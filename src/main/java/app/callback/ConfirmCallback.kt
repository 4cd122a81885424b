/*
 * A no-op callback; invoke ignores the stored kind.
 */
package app.callback

class ConfirmCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
