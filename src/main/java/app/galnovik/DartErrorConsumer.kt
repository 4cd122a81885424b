package app.galnovik

import app.agreement2.ErrorConsumer

object DartErrorConsumer {
    @JvmField
    val INSTANCE = ErrorConsumer.DEFAULT
}
