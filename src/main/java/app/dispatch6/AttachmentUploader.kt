/*
 * Turns each Attachment into an upload. Its uri, which must not be null, becomes the request body
 * of a single "file" form part named by fileName. The parts go to uploadAttachment, and the result
 * is returned as an Observable.
 */
package app.dispatch6

import app.biometric.UriRequestBody
import attachments.Attachment
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import okhttp3.MultipartBody

class AttachmentUploader(@JvmField val presenter: CreateCasePresenter) : Function<Attachment, ObservableSource<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Attachment): ObservableSource<Any?> {
        val body = UriRequestBody(presenter.context.contentResolver, t.uri!!)
        val parts = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", t.fileName, body).build().parts
        return presenter.draftStore.service.uploadAttachment(parts).toObservable() as ObservableSource<Any?>
    }
}
