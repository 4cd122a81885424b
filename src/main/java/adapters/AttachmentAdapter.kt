package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import attachments.Attachment
import io.reactivex.rxjava3.subjects.PublishSubject

/** The attachments of one reply, one file name a row; a tap sends the file's number to [clickSubject]. */
class AttachmentAdapter(val removable: Boolean, val clickSubject: PublishSubject<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Attachment>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val text = holder.itemView as TextView
        text.text = item.fileName
        text.setOnClickListener { clickSubject.onNext(item.remoteFileNo) }
    }
}
