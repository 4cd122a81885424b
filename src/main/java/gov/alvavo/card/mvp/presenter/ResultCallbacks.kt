/*
 * Groups many small callbacks into one class whose behaviour is picked by kind. As a
 * single-argument consumer it mostly handles failures, printing the stack trace or only casting;
 * kinds 0 and 26 store a list of error messages for the app language, and kind 30 ignores its
 * input. It also acts as a predicate matching coupon-tab events named "more" and as a two-argument
 * consumer that casts a UserData and a Throwable without using them. The companion instances fix
 * the kinds, and several differently named instances share one kind.
 */
package gov.alvavo.card.mvp.presenter

import app.event.ChangeCouponTabEvent
import functional.ObjectPredicate
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.api.entity.CommonResponse
import app.biometric.ErrorMessageStore
import app.register.user.UserData

class ResultCallbacks(@JvmField val kind: Int) : PairConsumer, ObjectPredicate, ResultConsumer {
    /**
     * Both arguments may be null; only their types are checked.
     */
    public final override fun accept(t: Any?, t2: Any?) {
        val userData = t as UserData?
        val error = t2 as Throwable?
    }

    /**
     * The argument must be a ChangeCouponTabEvent; the result is true only for eventName "more".
     */
    public final override fun test(t: Any?): Boolean = ((t as ChangeCouponTabEvent).eventName == "more")

    public final override fun accept(t: Any?) {
        when (this.kind) {
            0 -> {
                // The list is stored under the language of the first application locale; when no
                // app locale is set, get(0) yields null and "zh_TW" is used.
                val errors = t as List<*>
                val errorStore = ErrorMessageStore
                val language = (androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().get(0))?.language ?: "zh_TW"
                errorStore.setErrorData(language, errors as List<app.galnovik.model.ErrorMessage>)
                return
            }
            1 -> {
                (t as Throwable).printStackTrace()
            }
            2 -> {
                // Kinds that only cast, here and in 4, 11, 18 and 19, throw when given something
                // other than a Throwable but otherwise do nothing.
                t as Throwable
            }
            3 -> {
                // Kinds 3, 10 and 27 accept a CommonResponse and discard it after the cast.
                t as CommonResponse
            }
            4 -> {
                t as Throwable
            }
            5 -> {
                (t as Throwable).printStackTrace()
            }
            6 -> {
                (t as Throwable).printStackTrace()
            }
            7 -> {
                (t as Throwable).printStackTrace()
            }
            8 -> {
                (t as Throwable).printStackTrace()
            }
            9 -> {
                (t as Throwable).printStackTrace()
            }
            10 -> {
                t as CommonResponse
            }
            11 -> {
                t as Throwable
            }
            12 -> {
                (t as Throwable).printStackTrace()
            }
            13 -> {
                (t as Throwable).printStackTrace()
            }
            14 -> {
                (t as Throwable).printStackTrace()
            }
            15 -> {
                (t as Throwable).printStackTrace()
            }
            16 -> {
                (t as Throwable).printStackTrace()
            }
            17 -> {
                (t as Throwable).printStackTrace()
            }
            18 -> {
                t as Throwable
            }
            19 -> {
                t as Throwable
            }
            20 -> {
                t as Throwable
                // Kind 20 logs with an empty argument list after the cast.
                app.log.Logger2.i(*arrayOfNulls<Any>(0))
            }
            21 -> {
                (t as Throwable).printStackTrace()
            }
            22 -> {
                (t as Throwable).printStackTrace()
            }
            23 -> {
                (t as Throwable).printStackTrace()
            }
            24 -> {
                (t as Throwable).printStackTrace()
            }
            25 -> {
                // Unlike the others, kind 25 casts to a nullable Throwable, so a null argument
                // reaches the log call.
                t as Throwable?
                app.log.Logger2.k()
            }
            // Same storage as kind 0, reached through resetTimerCallback.
            26 -> {
                val errors = t as List<*>
                val errorStore = ErrorMessageStore
                val language = (androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().get(0))?.language ?: "zh_TW"
                errorStore.setErrorData(language, errors as List<app.galnovik.model.ErrorMessage>)
            }
            27 -> {
                t as CommonResponse
            }
            // Kind 30 ignores the argument entirely, so any value or null is accepted.
            30 -> Unit
            else -> {
                val result = t as Throwable
                result.printStackTrace()
            }
        }
    }

    companion object {
        @JvmField val CLEAR_ERRORS_PROMPT: ResultCallbacks = ResultCallbacks(0)
        /**
         * onCardListLoaded is the same object as CLEAR_ERRORS_PROMPT, so both store error
         * messages.
         */
        @JvmField val onCardListLoaded: ResultCallbacks = CLEAR_ERRORS_PROMPT
        @JvmField val ON_ERROR_PRINT_A1: ResultCallbacks = ResultCallbacks(1)
        @JvmField val ON_ERROR_PRINT_B1: ResultCallbacks = ResultCallbacks(2)
        /**
         * ON_ERROR_LOG_TWO aliases ON_ERROR_PRINT_B1, a cast-only kind 2 instance.
         */
        @JvmField val ON_ERROR_LOG_TWO: ResultCallbacks = ON_ERROR_PRINT_B1
        @JvmField val ON_RESPONSE_SHOW: ResultCallbacks = ResultCallbacks(3)
        @JvmField val ON_ERROR_PRINT_V: ResultCallbacks = ResultCallbacks(4)
        @JvmField val validateCouponResultCallback: ResultCallbacks = ResultCallbacks(5)
        @JvmField val redeemCouponResultCallback: ResultCallbacks = ResultCallbacks(6)
        @JvmField val redeemCouponDirectlyCallback: ResultCallbacks = ResultCallbacks(7)
        @JvmField val validateVoucherResultCallback: ResultCallbacks = ResultCallbacks(8)
        @JvmField val checkTapledLimitCallback: ResultCallbacks = ResultCallbacks(9)
        @JvmField val pageGuideCallback: ResultCallbacks = ResultCallbacks(10)
        @JvmField val defaultGuideCallback: ResultCallbacks = ResultCallbacks(11)
        @JvmField val shakeHintCallback: ResultCallbacks = ResultCallbacks(12)
        @JvmField val updateVirtualCouponCallback: ResultCallbacks = ResultCallbacks(13)
        @JvmField val agreeCardVerifyCallback: ResultCallbacks = ResultCallbacks(14)
        @JvmField val agreeCardVerifyResultCallback: ResultCallbacks = ResultCallbacks(15)
        @JvmField val updateUseListEnableCallback: ResultCallbacks = ResultCallbacks(16)
        @JvmField val sendCouponTutorialErrorCallback: ResultCallbacks = ResultCallbacks(17)
        @JvmField val updateEasyCardCallback: ResultCallbacks = ResultCallbacks(18)
        @JvmField val beaconedCouponsErrorCallback: ResultCallbacks = ResultCallbacks(19)
        @JvmField val batteryOwnerErrorCallback: ResultCallbacks = ResultCallbacks(20)
        @JvmField val batteryOwnerResultCallback: ResultCallbacks = ResultCallbacks(21)
        @JvmField val batteryTypesErrorCallback: ResultCallbacks = ResultCallbacks(22)
        @JvmField val boundBatteryErrorCallback: ResultCallbacks = ResultCallbacks(23)
        @JvmField val unpairBatteryErrorCallback: ResultCallbacks = ResultCallbacks(24)
        @JvmField val unpairBatteryResultCallback: ResultCallbacks = ResultCallbacks(25)
        @JvmField val resetTimerCallback: ResultCallbacks = ResultCallbacks(26)
        @JvmField val cardLinkCallback: ResultCallbacks = ResultCallbacks(27)
        /**
         * Kinds 28 and 29 fall through to the else branch.
         */
        @JvmField val updateVoucherCallback: ResultCallbacks = ResultCallbacks(28)
        @JvmField val updateCouponListCallback: ResultCallbacks = ResultCallbacks(29)
        /**
         * These error handlers are separate instances but all use kind 1, so each prints the stack
         * trace.
         */
        @JvmField val UPDATE_CHECK_ERROR: ResultCallbacks = ResultCallbacks(1)
        @JvmField val PARKING_PAYMENT_ERROR: ResultCallbacks = ResultCallbacks(1)
        @JvmField val WATER_FEE_ERROR: ResultCallbacks = ResultCallbacks(1)
        @JvmField val myCardErrorHandler: ResultCallbacks = ResultCallbacks(1)
        @JvmField val specialCardErrorHandler: ResultCallbacks = ResultCallbacks(1)
        /**
         * onRefreshSuccess uses kind 30 and does nothing with its result, while onRefreshError
         * prints the failure.
         */
        @JvmField val onRefreshSuccess: ResultCallbacks = ResultCallbacks(30)
        @JvmField val onRefreshError: ResultCallbacks = ResultCallbacks(1)
    }
}
