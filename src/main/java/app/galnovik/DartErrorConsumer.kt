/*
 * Exposes ErrorConsumer.DEFAULT as a static field for Java callers.
 */
package app.galnovik

import app.agreement.ErrorConsumer

object DartErrorConsumer {
    @JvmField
    val INSTANCE = ErrorConsumer.DEFAULT
}
