/*
 * Sends the two cached ID card photos for recognition. updateIdCardPhoto reads pic/front.jpg and
 * pic/back.jpg as base64 data URIs. It first requests the contract agreement to get a
 * contractToken, then uploads both images with that token. processResponse passes the recognition
 * data and the phoneNo taken in onCreate to the next step, then deletes the photos. onDestroy
 * deletes them again, so they do not stay in the cache after the screen closes.
 */
package gov.alvavo.card.mvp.presenter.register

import android.os.Bundle
import android.util.Base64
import android.util.Base64OutputStream
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import ig.ApiRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import vg.Step2PresenterContract
import vg.Step2View

class ImmigrationCardAuthStep2Presenter(view: Step2View, val repository: ApiRepository, cacheDir: File) :
    BasePresenter(), Step2PresenterContract {

    /**
     * 畫面的介面
     */
    val view: Step2View = view

    /**
     * 快取資料夾路徑
     */
    val cacheDir = cacheDir

    override fun onCreate(owner: LifecycleOwner) {
        // A missing "phoneNo" becomes the empty string, but missing extras throw. Because phoneNo
        // is lateinit, this must run before updateIdCardPhoto.
        phoneNo = view.getIntent()?.extras!!.getString("phoneNo", "")
    }

    lateinit var phoneNo: String

    override fun updateIdCardPhoto() {
        view.showLoading()
        // Both files are read synchronously on the calling thread before any request starts. If a
        // photo is missing, FileInputStream throws FileNotFoundException.
        val frontPath = "data:image/jpeg;base64," + File(cacheDir, "pic/front.jpg").readFileAsBase64()
        val backPath = "data:image/jpeg;base64," + File(cacheDir, "pic/back.jpg").readFileAsBase64()
        // getContract runs first because the upload needs its contractToken. Both results come
        // back on the main thread. The contract result hides the loading view, and a successful
        // one shows it again until the upload's doFinally hides it.
        compositeDisposable.add(
            repository.apiService.agreeOcrImmigrationContract().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { view.hideLoading() }
                .subscribe({ response ->
                    view.hideLoading()
                    // The block receives the response's ContractItem, and item!! throws if it is
                    // null.
                    response.defaultResponseHandler(view) { item: ContractItem? ->
                        view.showLoading()
                        val contractToken = item!!.contractToken
                        // The upload goes into the same compositeDisposable, so clearing it
                        // cancels either request that is still pending.
                        compositeDisposable.add(
                            repository.apiService.uploadOcrImmigrationPhoto(contractToken, frontPath, backPath)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doFinally { view.hideLoading() }
                                .subscribe(processResponse(), defaultErrorHandle(view))
                        )
                    }
                },
                    defaultErrorHandle(view)
                )
        )
    }

    /**
     * 處理身分證辨識結果，成功後帶資料前往下一步並刪除暫存照片
     */
    private fun processResponse(): (BasicResponse<OCRIdentifyData>) -> Unit = { response ->
        Logger.debug("response:" + response)
        response.defaultResponseHandler(
            view,
            view.getString(R.string.id_card_verification_failure)
        ) { _: OCRIdentifyData? ->

            val bundle = Bundle()
            // The next step reads these two keys. The data edit presenter reads "ocrData" with
            // getParcelable.
            bundle.putParcelable("ocrData", response.data)
            bundle.putString("phoneNo", phoneNo)
            view.goNextStep(bundle)

            // The photos are deleted only after goNextStep. On a failed recognition they stay
            // until onDestroy.
            File(cacheDir, "pic/front.jpg").delete()
            File(cacheDir, "pic/back.jpg").delete()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // File.delete returns false for a missing file instead of throwing, so the catch only
        // guards against other exceptions, such as SecurityException.
        try {
            File(cacheDir, "pic/front.jpg").delete()
            File(cacheDir, "pic/back.jpg").delete()
        }catch (e : Exception) {
        }
    }

    /**
     * 將檔案內容轉為不換行的 Base64 字串
     */
    fun File.readFileAsBase64(): String {
        // The bytes stream through Base64OutputStream with NO_WRAP, so the result has no line
        // breaks at any length.
        return FileInputStream(this).use { inputStream ->
            ByteArrayOutputStream().use { outputStream ->
                Base64OutputStream(outputStream, Base64.NO_WRAP).use { base64Stream ->
                    inputStream.copyTo(base64Stream)
                    // This close must come before toString because it writes the final partial
                    // block and its padding. For example, a 4-byte file only reaches its full 8
                    // characters, ending in "==", after close.
                    base64Stream.close()
                    // Base64 output is ASCII, so the default charset decodes it unchanged.
                    outputStream.toString()
                }
            }
        }
    }
}
