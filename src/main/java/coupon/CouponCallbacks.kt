/*
 * Adapts coupon API results and handles stream errors, with the behavior picked by the integer
 * given at construction. As a mapper, mode 0 turns a coupon response into a list, and every other
 * mode casts its input to a store response. As an error consumer, a fixed set of modes reports
 * through Logger, mode 12 drops the error, and the rest print the stack trace. The companion holds
 * one shared instance per mode from 0 to 21, so callers pick a behavior by choosing a field.
 */
package coupon

import logging.Logger
import functional.Mapper
import functional.ResultConsumer
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponResponse
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.api.entity.store.GetStoresResponse

/**
 * 票夾相關的 RxJava 回應轉換與錯誤處理
 */
class CouponCallbacks(val ERROR_1: Int) : Mapper, ResultConsumer {

    /**
     * In mode 0 a non-empty data list is wrapped whole in one CouponsDataItem: data with 3
     * CouponInfo gives a one-element list whose item holds all 3. Null or empty data gives an
     * empty list.
     */
    override fun apply(obj: Any): Any {
        when (ERROR_1) {
            0 -> {
                val couponResponse = obj as CouponResponse
                val result: ArrayList<Any> = arrayListOf()
                val perkListItem = CouponsDataItem()
                val couponInfoList: List<CouponInfo>? = couponResponse.data
                if (couponInfoList != null && couponInfoList.isNotEmpty()) {
                    perkListItem.couponInfo = couponInfoList
                    result.add(perkListItem)
                }
                return result
            }
            else -> {
                // Any input that is not a GetStoresResponse throws ClassCastException here.
                return obj as GetStoresResponse
            }
        }
    }

    /**
     * Mode 0 and every mode outside the listed set and 12 reach the last branch. That branch casts
     * t to Throwable, so a non-Throwable there throws ClassCastException.
     */
    override fun accept(t: Any) {
        when (ERROR_1) {
            in arrayOf(1, 2, 3, 4, 6, 7, 13, 14, 16, 18, 19) -> Logger.reportError()
            12 -> {
            }
            else -> (t as Throwable).printStackTrace()
        }
    }

    companion object {
        @JvmField
        val COUPON_MAPPER = CouponCallbacks(0)
        @JvmField
        val ERROR_HANDLER_1 = CouponCallbacks(1)
        @JvmField
        val ERROR_HANDLER_2 = CouponCallbacks(2)
        @JvmField
        val ERROR_HANDLER_3 = CouponCallbacks(3)
        @JvmField
        val ERROR_HANDLER_4 = CouponCallbacks(4)
        @JvmField
        val ERROR_HANDLER_5 = CouponCallbacks(5)
        @JvmField
        val ERROR_HANDLER_6 = CouponCallbacks(6)
        @JvmField
        val ERROR_HANDLER_7 = CouponCallbacks(7)
        @JvmField
        val ERROR_HANDLER_8 = CouponCallbacks(8)
        @JvmField
        val ERROR_HANDLER_9 = CouponCallbacks(9)
        @JvmField
        val ERROR_HANDLER_10 = CouponCallbacks(10)
        @JvmField
        val ERROR_HANDLER_11 = CouponCallbacks(11)
        @JvmField
        val ERROR_HANDLER_12 = CouponCallbacks(12)
        @JvmField
        val ERROR_HANDLER_13 = CouponCallbacks(13)
        @JvmField
        val ERROR_HANDLER_14 = CouponCallbacks(14)
        @JvmField
        val ERROR_HANDLER_15 = CouponCallbacks(15)
        @JvmField
        val ERROR_HANDLER_16 = CouponCallbacks(16)
        @JvmField
        val ERROR_HANDLER_17 = CouponCallbacks(17)
        @JvmField
        val ERROR_HANDLER_18 = CouponCallbacks(18)
        @JvmField
        val ERROR_HANDLER_19 = CouponCallbacks(19)
        @JvmField
        val ERROR_HANDLER_20 = CouponCallbacks(20)
        @JvmField
        val errorConsumer = CouponCallbacks(21)
    }
}
