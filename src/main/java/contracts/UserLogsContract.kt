package contracts

import androidx.lifecycle.DefaultLifecycleObserver

/** Paged log list presenter: reload from the first page or fetch the next one. */
interface UserLogsContract : DefaultLifecycleObserver {
    fun refresh()
    fun loadNextPage()
}
