package adapters

import android.widget.TextView
import gov.alvavo.card.adapter.DownloadFileAdapterAction
import model.FileData

/** Downloadable files, one name a row; a tap hands the file's url to [listener]. */
class FileDataAdapter(val listener: FileClickListener) : TextRowAdapter<FileData>() {

    fun interface FileClickListener {
        fun onFileClick(url: String?)
    }

    override fun bind(text: TextView, item: FileData) {
        text.text = item.name
        val action = DownloadFileAdapterAction(this, item)
        text.setOnClickListener { action() }
    }
}
