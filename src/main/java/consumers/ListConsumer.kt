/*
 * Appends each upload's file number to the list; other values add their toString, and null adds
 * null.
 */
package consumers

import gov.alvavo.card.api.entity.galnovik.UploadAttachmentResponse
import io.reactivex.rxjava3.functions.Consumer

class ListConsumer(@JvmField val list: MutableList<String?>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        list.add(if (t is UploadAttachmentResponse) t.fileNo else t?.toString())
    }
}
