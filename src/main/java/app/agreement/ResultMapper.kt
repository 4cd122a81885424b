/*
 * Dispatches on kind to handle a callback value. Most kinds cast the value to an expected type and
 * return Unit. Some return a String taken from a Pair, one narrows a coroutine context element to
 * a dispatcher, and two return something from a MessageHandler.
 */
package app.agreement

import logging.Logger
import gov.alvavo.card.api.entity.OCRIdCardTokenTokenData
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.my.ResetEmailTokenData
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData
import gov.alvavo.card.api.entity.twid.TWIDData
import push.handlers.MessageHandler

class ResultMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? =
        when (kind) {
            // A value of the wrong type throws ClassCastException, so each value's type must match
            // its kind.
            0 -> Unit.also { data as Throwable }
            1 -> Unit.also { data as Throwable }
            2 -> Unit.also { data as Throwable }
            3 -> Unit.also { data as Throwable }
            4 -> Unit.also { data as Boolean? }
            5 -> Unit.also { data as Throwable }
            // Kinds 6 and 19 take a Pair's first component and kinds 7 and 20 its second; a
            // non-null component that is not a String throws.
            6 -> (data as Pair<*, *>).first as String?
            7 -> (data as Pair<*, *>).second as String?
            8 -> Unit.also { data as OCRIdCardTokenTokenData? }
            9 -> Unit.also { data as TWIDData? }
            10 -> Unit.also { data as Void? }
            11 -> Unit.also { data as Throwable }
            12 -> Unit.also { data as EasyCardInfo? }
            13 -> Unit.also { data as ResetEmailTokenData? }
            14 -> Unit.also { data as ResetPhoneTokenData? }
            15 -> Unit.also { data as List<*>? }
            16 -> Unit.also { data as Throwable }
            17 -> Unit.also { data as Throwable }
            18 -> Unit.also { data as Throwable }
            19 -> (data as Pair<*, *>).first as String?
            20 -> (data as Pair<*, *>).second as String?
            21 -> Unit.also {
                data as Void?
                Logger.i(*arrayOfNulls<Any>(0))
            }
            22 -> Unit.also { data as Throwable }
            // The safe cast yields null when the element is not a CoroutineDispatcher.
            23 -> (data as kotlin.coroutines.CoroutineContext.Element?) as? kotlinx.coroutines.CoroutineDispatcher
            24 -> Unit.also {
                data as Void?
                Logger.i(*arrayOfNulls<Any>(0))
            }
            25 -> (data as MessageHandler).describe()
            // Returns the handler itself, null included.
            26 -> data as MessageHandler?
            27 -> Unit.also {
                data as Void?
                Logger.i(*arrayOfNulls<Any>(0))
            }
            28 -> Unit.also {
                data as Void?
                Logger.i(*arrayOfNulls<Any>(0))
            }
            else -> Unit.also {
                data as Void?
                Logger.i(*arrayOfNulls<Any>(0))
            }
        }
}
