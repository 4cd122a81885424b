package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.adapter.DownloadFileAdapterAction
import model.FileData

/** Downloadable files, one name a row; a tap hands the file's url to [listener]. */
class FileDataAdapter(val listener: FileClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface FileClickListener {
        fun onFileClick(url: String?)
    }

    val items = ArrayList<FileData>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val text = holder.itemView as TextView
        text.text = item.name
        val action = DownloadFileAdapterAction(this, item)
        text.setOnClickListener { action() }
    }
}
