// Stand-in for a library date-picked callback (0-based month).
package xa

interface n_2 {
    fun i(year: Int, month: Int, dayOfMonth: Int)
}
