/*
 * Turns one attachment into an upload call. It streams the attachment's content `URI`, wraps it as
 * the "file" part of a multipart form and sends it through the owner's upload service.
 * `CaseSubmitPresenter` uses this in `flatMap` once per attachment.
 */
package app.dispatch6

import attachments.Attachment as AttachmentData

import app.biometric.UriRequestBody

import okhttp3.MultipartBody

class AttachmentPartMapper(
    val owner: CaseSubmitPresenter
) : io.reactivex.rxjava3.functions.Function<Any?, Any?> {

    override fun apply(data: Any?): Any? {
        val attachmentData_ = data as AttachmentData
        val contentResolver_ = owner.context.contentResolver
        val attachmentFileUri_ = attachmentData_.uri
        val inputStreamRequestBody_ =
            UriRequestBody(contentResolver_, attachmentFileUri_!!)
        val builder_ = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        builder_.addFormDataPart(
            "file", attachmentData_.fileName, inputStreamRequestBody_
        )
        return owner.uploadApi.service.uploadAttachment(builder_.build().parts).h()
    }

}
