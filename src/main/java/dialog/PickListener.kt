/*
 * Contract for receiving a picked item's data through bind.
 */
package dialog

import app.dialog.PickData

interface PickListener {
    fun bind(pickData: PickData)
}
