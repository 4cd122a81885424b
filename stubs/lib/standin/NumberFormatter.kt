// Stand-in for a library formatter: formats one number into a text.
package standin

interface NumberFormatter {
    fun format(i: Int): String
}
