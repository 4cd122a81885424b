/*
 * Ends a screen's request. Both paths hide the loading, and a delivered Response goes through its
 * default handler, whose success step closes the screen with RESULT_OK.
 */
package agreement

import android.app.Activity
import app.log.Logger2
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

class ViewLogTag(val presenter: ScreenLifecycleObserver) : BiConsumer<Any?, Any?>, Consumer<Any?> {
    /**
     * Runs on success or error alike, so the loading ends either way.
     */
    override fun accept(value: Any?, error: Any?) = presenter.view.hideLoading()

    override fun accept(value: Any?) {
        val activity = presenter.view
        activity.hideLoading()
        (value as Response<*, *>).defaultResponseHandler(activity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    /**
     * Shared error consumers that only log the throwable's text under a fixed tag.
     */
    companion object {
        @JvmField val addCardEventError: Consumer<Throwable> = Consumer { Logger2.error("addCardEvent", it.toString()) }
        @JvmField val cardEventError: Consumer<Throwable> = Consumer { Logger2.error("cardEvent", it.toString()) }
        @JvmField val ERROR_LOGGER: Consumer<Throwable> = Consumer { Logger2.error("error", it.toString()) }
    }
}
