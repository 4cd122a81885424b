package gov.alvavo.card.mvp.presenter

import bus.RxBus
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger
import mh.LogoutEvent

/** Request ends shared by the dialog actions: a finished logout tells the app; failures are logged. */
object SharedConsumers {
    @JvmField
    val logoutSuccess = Consumer<Any?> { RxBus.instance.post(LogoutEvent()) }

    @JvmField
    val logoutError = Consumer<Throwable> { Logger.error(it) }

    @JvmField
    val parkingUnbindError = Consumer<Throwable> { Logger.error(it) }

    @JvmField
    val waterFeeUnbindError = Consumer<Throwable> { Logger.error(it) }
}
