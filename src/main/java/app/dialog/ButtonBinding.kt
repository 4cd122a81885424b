/*
 * Lets a lambda serve as a pick listener: bind forwards the pick data to onPicked.
 */
package app.dialog

import dialog.PickListener

fun interface ButtonBinding : PickListener {
    fun onPicked(selected: PickData)
    override fun bind(pickData: PickData) = onPicked(pickData)
}
