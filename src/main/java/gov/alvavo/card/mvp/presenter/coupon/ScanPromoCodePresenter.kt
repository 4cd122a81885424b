/*
 * Reads promotion data from the view's arguments, then checks scanned QR texts for a store code.
 * The text must start with qrCodePrefix. Its non-empty slash segments are read from the end, and a
 * fixed channel UUID in a set position decides whether the last segment is an operator id. When
 * the channel matches and the store segment is a UUID, the store is fetched, and on success the
 * view opens store detail with the store id, the promotion and the operator id. Every other case,
 * including texts too short to index, shows a format error that restarts the camera preview.
 */
package gov.alvavo.card.mvp.presenter.coupon

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.cachekey.TaipeiCardServiceApi
import config.ApiUrls
import contract.ScanPromoCodeContract
import contract.ScanPromoCodeView
import app.formdata.PromotionData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import ioscheduler.WorkerSchedulers
import java.util.Locale
import java.util.regex.Pattern
import logging.Logger
import scanner.ScanResult
import uischeduler.UiSchedulers

class ScanPromoCodePresenter(
    private val view: ScanPromoCodeView,
    private val repository: TaipeiCardServiceApi
) : BasePresenter(), ScanPromoCodeContract {

    /**
     * lateinit, set in onOwnerCreate. handleScanResult puts it into the store detail bundle.
     */
    private lateinit var promotionData: PromotionData
    private val qrConfig = ApiUrls.instance
    private val uuidPattern =
        Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$")

    override fun onOwnerCreate(owner: LifecycleOwner) {
        // Throws if the arguments or the promotionData parcelable are missing, or if the
        // parcelable has another type.
        promotionData = view.arguments!!.getParcelable<Parcelable>("promotionData")!! as PromotionData
        view.onPromotionLoaded(promotionData)
    }

    override fun handleScanResult(text: ScanResult) {
        val value = text.result.text
        Logger.d("text:$value")

        if (value.startsWith(qrConfig.qrCodePrefix)) {
            try {
                // Empty segments are dropped, so doubled or trailing slashes do not shift the
                // indexes counted from the end.
                val list = value.split("/")
                    .filter { !TextUtils.isEmpty(it) }
                // end and size hold the same value, the last index.
                val end = list.size - 1
                val size = list.size - 1

                val operatorId: String?
                val storeUUID: String
                val channelUUID: String

                // For example, with segments ending C/S/O where C is the fixed UUID, O becomes
                // operatorId, S becomes storeUUID and C becomes channelUUID. For segments ending
                // C/S, S is the store, C is the channel and the operator is null. Fewer than three
                // segments make list.size - 3 negative, which throws into the catch.
                if (list[list.size - 3].lowercase(Locale.ROOT) == "ae41f2aa-a4cc-4950-9f8b-71dbb5360af0") {
                    operatorId = list[end].lowercase(Locale.ROOT)
                    storeUUID = list[end - 1].lowercase(Locale.ROOT)
                    channelUUID = list[size - 2].lowercase(Locale.ROOT)
                } else {
                    operatorId = null
                    storeUUID = list[end].lowercase(Locale.ROOT)
                    channelUUID = list[size - 1].lowercase(Locale.ROOT)
                }

                when {
                    list.isEmpty() -> {
                        view.showErrorDialog(view.getString(R.string.error),
                            view.getString(R.string.error_qrcode_format),
                            R.drawable.ic_error,
                            DialogInterface.OnClickListener { _, _ ->
                                view.startCameraPreview()
                            })
                    }
                    // Requires the fixed channel UUID and a well-formed store UUID; lowercasing
                    // lets uppercase input pass the pattern.
                    channelUUID == "ae41f2aa-a4cc-4950-9f8b-71dbb5360af0" && uuidPattern.matcher(storeUUID).matches() -> {
                        val storeCode = storeUUID
                        val bundle = Bundle()
                        bundle.putString("storeId", storeCode)
                        bundle.putParcelable("promotionData", promotionData)
                        bundle.putString("operatorId", operatorId)

                        view.showLoading()

                        val single = repository.getStore(storeCode)
                            .subscribeOn(WorkerSchedulers.io)
                            .observeOn(UiSchedulers.mainThread())
                        // Only success navigates, and the fetched value itself is not used. On
                        // failure, loading is hidden and nothing else happens.
                        val observer = ConsumerSingleObserver<Any>({
                            view.hideLoading()
                            view.navigateToStoreDetail(bundle)
                        }, {
                            view.hideLoading()
                        })
                        single.subscribe(observer)
                        disposables.add(observer)
                    }
                    else -> {
                        view.showErrorDialog(view.getString(R.string.error),
                            view.getString(R.string.error_qrcode_format),
                            R.drawable.ic_error,
                            DialogInterface.OnClickListener { _, _ ->
                                view.startCameraPreview()
                            })
                    }
                }
            } catch (e: Exception) {
                // Any exception while parsing, such as an index out of range, shows the same
                // format error dialog.
                view.showErrorDialog(view.getString(R.string.error),
                    view.getString(R.string.error_qrcode_format),
                    R.drawable.ic_error,
                    DialogInterface.OnClickListener { _, _ ->
                        view.startCameraPreview()
                    })
            }
        } else {
            view.showErrorDialog(view.getString(R.string.error),
                view.getString(R.string.error_qrcode_format),
                R.drawable.ic_error,
                DialogInterface.OnClickListener { _, _ ->
                    view.startCameraPreview()
                })
        }
    }
}
