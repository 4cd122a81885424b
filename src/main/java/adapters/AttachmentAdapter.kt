package adapters

import android.widget.TextView
import attachments.Attachment
import io.reactivex.rxjava3.subjects.PublishSubject

/** The attachments of one reply, one file name a row; a tap sends the file's number to [clickSubject]. */
class AttachmentAdapter(val removable: Boolean, val clickSubject: PublishSubject<String>) : TextRowAdapter<Attachment>() {

    override fun bind(text: TextView, item: Attachment) {
        text.text = item.fileName
        text.setOnClickListener { clickSubject.onNext(item.remoteFileNo) }
    }
}
