// Stand-in for a library value loader run on a background task.
package app.values

fun interface ValueLoader {
    fun load(): Any?
}
