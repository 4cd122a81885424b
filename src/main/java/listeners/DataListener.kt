package listeners

interface DataListener<T> {
    fun onResult(value: T)
}
