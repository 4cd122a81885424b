package errorhandlers

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

/** Log-only error consumers of the EasyCard requests. */
object EasyCardErrors {
    @JvmField val ON_LOAD_ERROR = Consumer<Throwable> { Logger2.error(it) }
    @JvmField val ON_REFRESH_ERROR = Consumer<Throwable> { Logger2.error(it) }
}
