// Stand-in for a library formatter: formats one number into a text.
package V1

interface StreamEncoder {
    fun format(i: Int): String
}
