package app.dialog

fun interface ButtonBinding {
    fun onPicked(selected: PickData)
}
