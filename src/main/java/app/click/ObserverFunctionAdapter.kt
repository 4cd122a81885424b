/*
 * Adapts one stored function object to a LiveData Observer, with an integer kind choosing which
 * function type the object is treated as. onChanged casts the stored function to the type chosen
 * by kind and passes each emitted value to its invoke. getFunctionDelegate returns that same
 * object under the same cast. equals and hashCode are both built on this delegate, so two wrappers
 * around equal functions compare and hash alike. The kind and the function are fixed at
 * construction and must agree, because every method repeats the same cast.
 */
package app.click

import androidx.lifecycle.Observer
import presenters.PresenterCallback as AgreementCallback
import agreement.BikeCardStateHandler as AgreementHandler
import agreement.ApplyCardCallback
import agreement.CardServiceListHandler
import presenter.AddressListConsumer
import presenter.DeactivateAccountConsumer
import app.bill.BillDetailCallback
import app.bill.AccessTokenHandler as BillListCallback
import app.bill.BindingBillCallback
import app.bill.QueryBillCallback
import app.bill.ReferenceDataHandler
import app.dialog.handlers.LambdaHandler
import app.ui.ActionCallback
import app.util.callback.ActionLambda
import app.webview.ActionHandler2
import coupon.MyPassListCallback
import coupon.PassListCallback
import gov.alvavo.card.mvp.presenter.PasswordChangeFunction
import kotlin.jvm.internal.FunctionAdapter

/**
 * kind selects the cast: 0, 2, 12 to 14 and 17 to 23 all use LambdaHandler, and 26 and 28 both use
 * ActionHandler2. Any value outside 0 to 28, negative ones included, falls to
 * DeactivateAccountConsumer. function is held as Function<*> so one class can carry any of these
 * types. A function that does not match its kind is not caught when the wrapper is built; it
 * throws ClassCastException the first time a method casts it.
 */
class ObserverFunctionAdapter(
    private val kind: Int,
    private val function: Function<*>,
) : Observer<Any?>, FunctionAdapter {
    /**
     * LiveData calls this with each new value. The value is neither checked nor converted here: it
     * is forwarded as is, null included, to the function's invoke, so the target type must accept
     * whatever the observed source emits. For example, kind 7 casts to QueryBillCallback and calls
     * its invoke with value.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as LambdaHandler).invoke(value)
            1 -> (function as BindingBillCallback).invoke(value)
            2 -> (function as LambdaHandler).invoke(value)
            3 -> (function as ActionLambda).invoke(value)
            4 -> (function as ReferenceDataHandler).invoke(value)
            5 -> (function as BillDetailCallback).invoke(value)
            6 -> (function as BillListCallback).invoke(value)
            7 -> (function as QueryBillCallback).invoke(value)
            8 -> (function as AgreementCallback).invoke(value)
            9 -> (function as CardServiceListHandler).invoke(value)
            10 -> (function as AgreementHandler).invoke(value)
            11 -> (function as ApplyCardCallback).invoke(value)
            12 -> (function as LambdaHandler).invoke(value)
            13 -> (function as LambdaHandler).invoke(value)
            14 -> (function as LambdaHandler).invoke(value)
            15 -> (function as MyPassListCallback).invoke(value)
            16 -> (function as PassListCallback).invoke(value)
            17 -> (function as LambdaHandler).invoke(value)
            18 -> (function as LambdaHandler).invoke(value)
            19 -> (function as LambdaHandler).invoke(value)
            20 -> (function as LambdaHandler).invoke(value)
            21 -> (function as LambdaHandler).invoke(value)
            22 -> (function as LambdaHandler).invoke(value)
            23 -> (function as LambdaHandler).invoke(value)
            24 -> (function as ActionCallback).invoke(value)
            25 -> (function as PasswordChangeFunction).invoke(value)
            26 -> (function as ActionHandler2).invoke(value)
            27 -> (function as AddressListConsumer).invoke(value)
            // The branch after this one catches every remaining kind, so a kind such as 29 or -1
            // is not rejected; it is treated as DeactivateAccountConsumer.
            28 -> (function as ActionHandler2).invoke(value)
            else -> (function as DeactivateAccountConsumer).invoke(value)
        }
    }

    /**
     * The cast changes only the static type, not the object, so the result is the same reference
     * given to the constructor. That reference is what equals and hashCode compare. If the
     * function does not match its kind, this throws ClassCastException.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function as LambdaHandler
            1 -> function as BindingBillCallback
            2 -> function as LambdaHandler
            3 -> function as ActionLambda
            4 -> function as ReferenceDataHandler
            5 -> function as BillDetailCallback
            6 -> function as BillListCallback
            7 -> function as QueryBillCallback
            8 -> function as AgreementCallback
            9 -> function as CardServiceListHandler
            10 -> function as AgreementHandler
            11 -> function as ApplyCardCallback
            12 -> function as LambdaHandler
            13 -> function as LambdaHandler
            14 -> function as LambdaHandler
            15 -> function as MyPassListCallback
            16 -> function as PassListCallback
            17 -> function as LambdaHandler
            18 -> function as LambdaHandler
            19 -> function as LambdaHandler
            20 -> function as LambdaHandler
            21 -> function as LambdaHandler
            22 -> function as LambdaHandler
            23 -> function as LambdaHandler
            24 -> function as ActionCallback
            25 -> function as PasswordChangeFunction
            26 -> function as ActionHandler2
            27 -> function as AddressListConsumer
            28 -> function as ActionHandler2
            else -> function as DeactivateAccountConsumer
        }
    }

    /**
     * Equality depends only on the wrapped functions. An object that is not both an Observer and a
     * FunctionAdapter gives false, and null fails that check too. Otherwise the result is whether
     * this function equals the other object's delegate. The other object's kind is never compared,
     * so kind matters here only through the casts.
     */
    override fun equals(other: Any?): Boolean {
        // result is assigned once, in whichever branch runs. Every branch makes the same check and
        // the same comparison and differs only in the cast applied to function.
        val result: Boolean
        when (kind) {
            0 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            1 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as BindingBillCallback) == other.getFunctionDelegate()

            2 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            3 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as ActionLambda) == other.getFunctionDelegate()

            4 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as ReferenceDataHandler) == other.getFunctionDelegate()

            5 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as BillDetailCallback) == other.getFunctionDelegate()

            6 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as BillListCallback) == other.getFunctionDelegate()

            7 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as QueryBillCallback) == other.getFunctionDelegate()

            8 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as AgreementCallback) == other.getFunctionDelegate()

            9 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as CardServiceListHandler) == other.getFunctionDelegate()

            10 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as AgreementHandler) == other.getFunctionDelegate()

            11 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as ApplyCardCallback) == other.getFunctionDelegate()

            12 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            13 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            14 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            15 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as MyPassListCallback) == other.getFunctionDelegate()

            16 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as PassListCallback) == other.getFunctionDelegate()

            17 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            18 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            19 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            20 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            21 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            22 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            23 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as LambdaHandler) == other.getFunctionDelegate()

            24 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as ActionCallback) == other.getFunctionDelegate()

            25 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as PasswordChangeFunction) == other.getFunctionDelegate()

            26 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as ActionHandler2) == other.getFunctionDelegate()

            27 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as AddressListConsumer) == other.getFunctionDelegate()

            28 -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as ActionHandler2) == other.getFunctionDelegate()

            else -> if(other !is Observer<*> || other !is FunctionAdapter)
                result = false else result = (function as DeactivateAccountConsumer) == other.getFunctionDelegate()

        }
        return result
    }

    /**
     * Every branch returns the delegate's hash, which matches equals: wrappers whose functions are
     * equal also hash alike, so they stay consistent as keys in hash-based collections. Because
     * the hash goes through getFunctionDelegate, a function that does not match its kind makes
     * this throw as well.
     */
    override fun hashCode(): Int {
        val result:Int
        when (kind) {
            0 -> result = getFunctionDelegate().hashCode()
            1 -> result = getFunctionDelegate().hashCode()
            2 -> result = getFunctionDelegate().hashCode()
            3 -> result = getFunctionDelegate().hashCode()
            4 -> result = getFunctionDelegate().hashCode()
            5 -> result = getFunctionDelegate().hashCode()
            6 -> result = getFunctionDelegate().hashCode()
            7 -> result = getFunctionDelegate().hashCode()
            8 -> result = getFunctionDelegate().hashCode()
            9 -> result = getFunctionDelegate().hashCode()
            10 -> result = getFunctionDelegate().hashCode()
            11 -> result = getFunctionDelegate().hashCode()
            12 -> result = getFunctionDelegate().hashCode()
            13 -> result = getFunctionDelegate().hashCode()
            14 -> result = getFunctionDelegate().hashCode()
            15 -> result = getFunctionDelegate().hashCode()
            16 -> result = getFunctionDelegate().hashCode()
            17 -> result = getFunctionDelegate().hashCode()
            18 -> result = getFunctionDelegate().hashCode()
            19 -> result = getFunctionDelegate().hashCode()
            20 -> result = getFunctionDelegate().hashCode()
            21 -> result = getFunctionDelegate().hashCode()
            22 -> result = getFunctionDelegate().hashCode()
            23 -> result = getFunctionDelegate().hashCode()
            24 -> result = getFunctionDelegate().hashCode()
            25 -> result = getFunctionDelegate().hashCode()
            26 -> result = getFunctionDelegate().hashCode()
            27 -> result = getFunctionDelegate().hashCode()
            28 -> result = getFunctionDelegate().hashCode()
            else -> result = getFunctionDelegate().hashCode()
        }
        return result
    }
}
