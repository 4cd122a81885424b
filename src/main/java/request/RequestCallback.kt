package request

import agreement.ScreenLifecycleObserver

/** Success end of a user data refresh made for a screen (kind 26: the contact info screen): the screen's progress ends. */
class RequestCallback(@JvmField val kind: Int, private val presenter: ScreenLifecycleObserver) : () -> Unit {
    override fun invoke() = presenter.view.hideLoading()
}
