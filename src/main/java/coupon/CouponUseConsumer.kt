/*
 * Handles two responses for the coupon info page, selected by ERROR_1. Mode 0 processes the
 * save-to-wallet result: on success it logs, posts CouponSavedEvent and asks for confirmation, and
 * on failure it shows a warning with a looked-up message. Any other mode takes the first store
 * from a store lookup and hands it to the flow handler, ignoring every failure.
 */
package coupon

import android.os.Bundle
import app.biometric.ErrorMessageStore
import bus.EventBus2
import app.event.CouponSavedEvent
import app.dialog.handlers.DismissListener
import logging.Logger
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.api.entity.store.GetStoresResponse
import gov.alvavo.card.api.entity.store.StoreDataItem

/**
 * 票券存入票夾與店家資料的回應處理
 */
class CouponUseConsumer(val flowHandler: CouponFlowHandler, val ERROR_1: Int) : ResultConsumer {

    override fun accept(t: Any) {
        when (ERROR_1) {
            0 -> {
                val useCouponResponse = t as UseCouponResponse
                useCouponResponse.toString()
                Logger.i()
                val couponStatus: Int = useCouponResponse.status
                val activity: CouponInfoActivity = flowHandler.host as CouponInfoActivity
                // On success both dialog actions get an ActivityDataBinding on the same handler
                // and the same bundle, with modes 0 and 1.
                if (couponStatus == 0) {
                    val bundle = Bundle()
                    bundle.putString("coupon_id", (flowHandler.couponData as coupondata.CouponData).couponInfo.id)
                    activity.logEvent("存入票夾_3_5", bundle)
                    EventBus2.post(CouponSavedEvent())
                    activity.showInputDialog(
                        "", activity.getString(R.string.str_use_coupon_dialog),
                        R.drawable.bg_turquoise_round, ActivityDataBinding(flowHandler, bundle, 0), ActivityDataBinding(flowHandler, bundle, 1), activity.getString(R.string.cancel), activity.getString(R.string.confirm)
                    )
                } else {
                    // The message is looked up by the status as a string and falls back to
                    // reasonPhrase. For status 5 with no stored message and reasonPhrase "X", the
                    // text is "X（5）". If both are null, the string concatenation shows "null（5）".
                    val useCodeMessage: String? = ErrorMessageStore.getErrorMessage(couponStatus.toString())
                    val message = (useCodeMessage ?: useCouponResponse.reasonPhrase)
                    activity.showDialog(
                        activity.getString(R.string.text_warning), "" + message + "（" + useCouponResponse.status + "）", R.drawable.decline, DismissListener(17),
                    )
                }
            }
            else -> {
                val storeResponse = t as GetStoresResponse
                // Every exception is caught, including an empty data list at index 0 and a failing
                // cast, so store problems show nothing. Non-zero status is also ignored.
                try {
                    if (storeResponse.status == 0) {
                        // Only the first store is used, even when more are returned.
                        val detail: StoreDataItem? = storeResponse.data[0] as StoreDataItem?
                        if (detail == null) {
                            // A null first item is turned into an exception that the catch below
                            // absorbs, so handleStoreData never receives null.
                            throw UninitializedPropertyAccessException("lateinit property storeDataItem has not been initialized")
                        }
                        flowHandler.handleStoreData(detail)
                    }
                } catch (e: Exception) {
                    // 取不到店家資料時不做處理
                }
            }
        }
    }
}
