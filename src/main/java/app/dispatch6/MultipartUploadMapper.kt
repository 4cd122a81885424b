/*
 * Maps each attachment to an upload call. It builds a UriRequestBody from the attachment's URI,
 * adds it as a single "file" part of a multipart form, and returns the API's response as an
 * Observable. As a Mapper, it is applied once for each attachment value it receives.
 */
package app.dispatch6


import app.dispatch6.CaseSubmitPresenter as UploadPresenter
import app.biometric.UriRequestBody
import functional.Mapper
import attachments.Attachment as AttachmentData
import okhttp3.MultipartBody

/**
 * Wraps an [AttachmentData] into a multipart "file" form part and uploads it.
 */
class MultipartUploadMapper(
    @JvmField val presenter: UploadPresenter,
) : Mapper {

    override fun apply(value: Any?): Any? {
        val data = value as AttachmentData
        val presenter = this.presenter
        val contentResolver = presenter.context.contentResolver
        // The URI must be non-null. The body is built from it and the content resolver of the
        // presenter's context.
        val uri = data.uri!!
        val body = UriRequestBody(contentResolver, uri)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("file", data.fileName, body)
        // uploadFiles gets the list of form parts rather than the whole body, and its result is
        // turned into an Observable with toObservable.
        return presenter.repository.api.uploadFiles(builder.build().parts).toObservable()
    }
}
