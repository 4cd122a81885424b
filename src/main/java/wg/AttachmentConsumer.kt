package wg

import attachments.Attachment
import io.reactivex.rxjava3.functions.Consumer

/** Collects each uploaded attachment into the case's list. */
class AttachmentConsumer(val uploaded: MutableList<Attachment>, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        uploaded.add(value as Attachment)
    }
}
