/*
 * Uploads the ID card photos taken in the earlier step. The front and back JPEGs in the cache
 * directory are encoded as base64 data URIs. The contract is agreed first, and the upload uses the
 * contractToken returned by that call. On success the OCR result and the phone number from
 * onCreate are passed to the next screen, and the cached photos are deleted. onDestroy deletes the
 * photos again, so they are cleaned up even when the upload never succeeds.
 */
package gov.alvavo.card.mvp.presenter.register

import rg.ShowLoadingAction
import android.os.Bundle
import android.util.Base64
import android.util.Base64OutputStream
import androidx.lifecycle.LifecycleOwner
import contract.IdCardAuthStep2Contract
import contract.IdCardAuthStep2View
import errors.ErrorHandlers
import gov.alvavo.card.activity.base.errorHandler
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import ig.ApiRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class IdCardAuthStep2Presenter(
    private val view: IdCardAuthStep2View,
    private val service: ApiRepository,
    private val cacheDir: File
) : BasePresenter(), IdCardAuthStep2Contract {

    override fun updateIdCardPhoto() {
        view.showLoading()
        // Both files are read before any request is made, so a missing photo throws
        // FileNotFoundException here and the contract call never starts.
        val frontPic =
            "data:image/jpeg;base64," + readFileAsBase64(File(cacheDir, "pic/front.jpg"))
        val backPic =
            "data:image/jpeg;base64," + readFileAsBase64(File(cacheDir, "pic/back.jpg"))

        // The upload is nested in the contract call's success callback because it needs that
        // call's contractToken; both disposables are tracked so they can be cleared together.
        disposables.add(service.api.agreeOcrIdCardContract()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Throws if the contract response carries no data; that exception is raised inside
                // the subscriber callback rather than handled by view.errorHandler.
                val contractToken = it.data!!.contractToken
                disposables.add(service.api.uploadOcrIdCardPhoto(contractToken, frontPic, backPic)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ShowLoadingAction(this@IdCardAuthStep2Presenter))
                    .subscribe({ response ->
                        Logger.debug("response:$response")
                        // The lambda runs only for a response the default handler accepts; any
                        // other response shows the id_card_verification_failure text.
                        response.defaultResponseHandler(
                            view,
                            view.getString(R.string.id_card_verification_failure)
                        ) {
                            val data = Bundle()
                            data.putParcelable("ocrData",response.data)
                            // phoneNo is the value onCreate read, or an empty string if the extra
                            // was absent.
                            data.putString("phoneNo",phoneNo)
                            view.openNext(data = data)
                            // The photos are deleted only after openNext, so the upload data is no
                            // longer needed; delete just returns false if a file is already gone.
                            File(cacheDir, "pic/front.jpg").delete()
                            File(cacheDir, "pic/back.jpg").delete()
                        }
                    }, ErrorHandlers.DEFAULT))
            }, view.errorHandler()))
    }

    override fun onCreate(owner: LifecycleOwner) {
        view.intent?.extras!!.run {
            // Throws if extras are null; a missing phoneNo key falls back to an empty string.
            phoneNo = getString("phoneNo", "")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // File.delete returns false for a missing file instead of throwing, so the catch only
        // swallows exceptions such as a SecurityException.
        try {
            File(cacheDir, "pic/front.jpg").delete()
            File(cacheDir, "pic/back.jpg").delete()
        } catch (e: Exception) {
        }
    }

    /**
     * Streams the file through a NO_WRAP base64 encoder, so the result has no line breaks; for
     * example, a 3-byte file becomes 4 characters.
     */
    private fun readFileAsBase64(file: File): String {
        val bytes = FileInputStream(file).use { fileInputStreamReader ->
            ByteArrayOutputStream().use { outputStream ->
                Base64OutputStream(outputStream, Base64.NO_WRAP).use { base64Filter ->
                    fileInputStreamReader.copyTo(base64Filter)
                    // Closing the encoder here flushes the last one or two leftover input bytes
                    // and the padding into outputStream before toString reads it; without this,
                    // the string would be cut short.
                    base64Filter.close()
                    outputStream.toString()
                }
            }
        }
        return bytes
    }
    private lateinit var phoneNo: String
}
