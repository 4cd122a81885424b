/*
 * The handler is picked by its runtime type on each call, so one class serves Kotlin lambdas and
 * RxJava consumers alike. Every companion field refers to the same default instance, whose target
 * is null, so all of them only log.
 */
package app.agreement

import app.log.Logger2
import functional.ResultConsumer

/** A request's consumer: hands the value (a response, or an error) to the handler it was made with, else logs it. */
class ErrorConsumer @JvmOverloads constructor(
    @JvmField val target: Any? = null,
    @JvmField val kind: Int = 0,
    @JvmField val extra: Any? = null
) : ResultConsumer {
    /**
     * Sets only kind; target stays null, so accept always logs.
     */
    constructor(kind: Int) : this(null, kind)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val handler = target
        // A Kotlin function is checked before an RxJava Consumer; kind and extra take no part in
        // the choice.
        if (handler is Function1<*, *>) (handler as (Any?) -> Unit)(value)
        else if (handler is io.reactivex.rxjava3.functions.Consumer<*>) (handler as io.reactivex.rxjava3.functions.Consumer<Any?>).accept(value)
        else Logger2.error(value)
    }

    companion object {
        /**
         * All ten fields below refer to this one instance.
         */
        @JvmField val DEFAULT = ErrorConsumer()
        @JvmField val INSTANCE = DEFAULT
        @JvmField val REPORT = DEFAULT
        @JvmField val throwableConsumer = DEFAULT
        @JvmField val errorPrinterD = DEFAULT
        @JvmField val errorPrinterE = DEFAULT
        @JvmField val errorPrinterF = DEFAULT
        @JvmField val resultError = DEFAULT
        @JvmField val waterListError = DEFAULT
        @JvmField val parkingListError = DEFAULT
    }
}
