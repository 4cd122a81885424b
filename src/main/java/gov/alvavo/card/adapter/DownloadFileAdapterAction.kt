package gov.alvavo.card.adapter

import adapters.FileDataAdapter
import model.FileData

/**
 * Passes the file's url on to the adapter's listener.
 */
class DownloadFileAdapterAction(
    private val adapter: FileDataAdapter,
    private val data: FileData
) : () -> Unit {
    /**
     * Takes no arguments, so it can be passed wherever a click callback is expected.
     */
    override fun invoke() {
        adapter.listener.onFileClick(data.url)
    }
}
