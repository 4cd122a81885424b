package consumers

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

/** Log-only error consumers of the card-info and water-fee requests. */
object ServiceErrorConsumers {
    @JvmField val ON_CARD_INFO_ERROR = Consumer<Throwable> { Logger2.error(it) }
    @JvmField val ON_WATER_FEE_ERROR = Consumer<Throwable> { Logger2.error(it) }
}
