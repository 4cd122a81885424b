package agreement

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

object ViewLogTag {
    @JvmField val addCardEventError: Consumer<Throwable> = Consumer { Logger2.error("addCardEvent", it.toString()) }
    @JvmField val cardEventError: Consumer<Throwable> = Consumer { Logger2.error("cardEvent", it.toString()) }
    @JvmField val ERROR_LOGGER: Consumer<Throwable> = Consumer { Logger2.error("error", it.toString()) }
}
