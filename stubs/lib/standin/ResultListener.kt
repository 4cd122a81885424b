// Stand-in for a library listener of standin.ResultHolder results.
package standin

interface ResultListener {
    fun k(result: ResultHolder)
}
