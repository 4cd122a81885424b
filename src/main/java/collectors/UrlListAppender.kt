/*
 * Appends each upload response's fileNo, or another value's text, to the list; nulls add nothing.
 */
package collectors

import gov.alvavo.card.api.entity.galnovik.UploadAttachmentResponse
import io.reactivex.rxjava3.functions.Consumer

class UrlListAppender(@JvmField val list: MutableList<String>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val name = if (t is UploadAttachmentResponse) t.fileNo else t?.toString()
        if (name != null) list.add(name)
    }
}
