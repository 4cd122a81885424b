// Stand-in for a library date-picked callback (0-based month).
package standin

interface DatePickedCallback {
    fun i(year: Int, month: Int, dayOfMonth: Int)
}
