package dialog

import app.dialog.ButtonBinding
import app.dialog.PickData

interface PickListener : ButtonBinding {
    fun bind(pickData: PickData)

    override fun onPicked(selected: PickData) = bind(selected)
}
