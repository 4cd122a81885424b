package comparator

import app.dialog.PickData

/** Orders picker options; kind 17 puts the largest data first (newest year on top). */
class OptionComparator(private val kind: Int) : Comparator<PickData> {
    override fun compare(a: PickData, b: PickData): Int =
        if (kind == 17) b.data.toString().compareTo(a.data.toString()) else a.data.toString().compareTo(b.data.toString())
}
