/*
 * Hides the activity's loading indicator when the request ends, on success and on error alike.
 */
package app.dispatch6

import io.reactivex.rxjava3.functions.BiConsumer

class DartCaseMapper(@JvmField val kind: Int, @JvmField val presenter: CreateCasePresenter) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        presenter.activity.hideLoading()
    }
}
