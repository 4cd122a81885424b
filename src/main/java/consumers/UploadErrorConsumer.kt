/*
 * Adapts a Kotlin error lambda to an Rx Consumer; kind is only stored.
 */
package consumers

import io.reactivex.rxjava3.functions.Consumer

class UploadErrorConsumer(val kind: Int, val onError: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        onError(error)
    }
}
