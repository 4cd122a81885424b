package listeners

interface OnLoadMoreListener {
    fun onLoadMore()
}
