/*
 * Sends the two cached photos of an ID card for an upgrade and passes the result on to the next
 * screen. The identity fields come from the intent extras in onViewCreated, so that call must come
 * before updateIdCardPhoto. updateIdCardPhoto first agrees to the upgrade contract, then uploads
 * both photos with the contract token it gets back. The cached image files are deleted after a
 * successful upload and again when the presenter is destroyed.
 */
package gov.alvavo.card.mvp.presenter.upgrade

import android.os.Bundle
import android.util.Base64
import android.util.Base64OutputStream
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import ig.ApiRepository
import ii.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import rg.ShowLoadingAction
import vg.IdCardUpgradeStep2Contract
import schedulers.SchedulerProvider

class IdCardUpgradeStep2Presenter(
    private val view: IdCardUpgradeStep2Contract.View,
    private val repository: ApiRepository,
    private val cacheDir: File
) : BasePresenter(), IdCardUpgradeStep2Contract.Presenter {

    /**
     * Streams the file through a NO_WRAP Base64 encoder into memory, so the result is one line of
     * text with no line breaks.
     */
    private fun readFileAsBase64(file: File): String {
        val stream = ByteArrayOutputStream()
        FileInputStream(file).use { fis ->
            stream.use { byteArrayOutputStream ->
                Base64OutputStream(
                    byteArrayOutputStream,
                    Base64.NO_WRAP
                ).use { base64Os ->
                    fis.copyTo(base64Os)
                    // The encoder writes its last partial group and padding only on close, so it
                    // must close before the buffer is read, or the string could lose its tail.
                    base64Os.close()
                    return byteArrayOutputStream.toString()
                }
            }
        }
    }

    override fun updateIdCardPhoto() {
        view.showLoading()
        // Both images are read and encoded on the calling thread before any request starts. A
        // missing file throws here, before the contract call.
        val frontImage = "data:image/jpeg;base64," + readFileAsBase64(File(cacheDir, "pic/front.jpg"))
        val backImage = "data:image/jpeg;base64," + readFileAsBase64(File(cacheDir, "pic/back.jpg"))
        disposables.add(
            repository.apiService.agreeUpgradeIdCardContract(accessToken)
                .subscribeOn(SchedulerProvider.io)
                .observeOn(Schedulers.main())
                .subscribe(
                    { response ->
                        view.hideLoading()
                        // The contract step returns the contractToken that the upload call below
                        // needs, so the upload is nested inside it.
                        response.defaultResponseHandler(view) { item ->
                            item!!.run {
                                disposables.add(
                                    repository.apiService.uploadUpgradeIdCardPhoto(
                                        accessToken,
                                        this.contractToken,
                                        frontImage,
                                        backImage
                                    ).subscribeOn(SchedulerProvider.io)
                                        .observeOn(Schedulers.main())
                                        .doOnSubscribe(ShowLoadingAction(this@IdCardUpgradeStep2Presenter))
                                        .subscribe(
                                            {
                                                Logger.log("response:$it")
                                                it.defaultResponseHandler(
                                                    view,
                                                    view.getString(R.string.id_card_verification_failure)
                                                ) { data ->
                                                    val bundle = Bundle()
                                                    // The bundle carries it.data, the whole response's
                                                    // payload, together with the phone number and token
                                                    // read in onViewCreated.
                                                    bundle.putParcelable("ocrData", it.data)
                                                    bundle.putString("phoneNo", phoneNo)
                                                    bundle.putString("accessToken", accessToken)
                                                    view.showResult(bundle)
                                                    // The cached photos are removed only after a
                                                    // successful result. On failure they stay on disk
                                                    // until onDestroy.
                                                    File(cacheDir, "pic/front.jpg").delete()
                                                    File(cacheDir, "pic/back.jpg").delete()
                                                }
                                            },
                                            view.defaultErrorHandle()
                                        )
                                )
                            }
                        }
                    },
                    view.defaultErrorHandle()
                )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Any exception from deleting the files is caught and ignored, so a failed delete does not
        // affect teardown.
        try {
            File(cacheDir, "pic/front.jpg").delete()
            File(cacheDir, "pic/back.jpg").delete()
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(owner: LifecycleOwner) {
        // The extras are force-unwrapped, so an intent with no extras throws here. A missing key
        // gives an empty string.
        view.intent?.extras!!.run {
            phoneNo = this.getString("phoneNo", "")
            accessToken = this.getString("accessToken", "")
        }
    }

    /**
     * These are lateinit, so calling updateIdCardPhoto before onViewCreated fails with an
     * uninitialized-property exception.
     */
    private lateinit var phoneNo: String
    private lateinit var accessToken: String

}
