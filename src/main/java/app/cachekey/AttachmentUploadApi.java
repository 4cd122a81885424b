/*
 * Uploads files as one multipart POST, with each list element becoming one part of the request
 * body; uploadFiles only forwards to uploadAttachment, so both names reach the same endpoint.
 */
package app.cachekey;

import reactive.DeferredTask;

import gov.alvavo.card.api.entity.galnovik.UploadAttachmentResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AttachmentUploadApi {
    @POST("TCGFrontAPI/Uploader/UploadAttachment")
    @Multipart
    DeferredTask<UploadAttachmentResponse> uploadAttachment(@Part List<MultipartBody.Part> files);

    default DeferredTask<UploadAttachmentResponse> uploadFiles(List<MultipartBody.Part> files) {
        return uploadAttachment(files);
    }
}
