// Stand-in for a library engine factory.
package J3

interface DataFetcherProvider {
    fun createEngine(): Any
}
