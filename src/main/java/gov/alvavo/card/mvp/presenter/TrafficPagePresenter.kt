package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import vg.TrafficPagePresenterContract
import vg.TrafficPageView

/**
 * The traffic page's presenter: once the page is shown, it hands over to the main screen.
 */
class TrafficPagePresenter(
    val view: TrafficPageView,
    val publicServiceManager: Any?
) : TrafficPagePresenterContract {

    override fun onResume(owner: LifecycleOwner) {
        view.navigateToMain()
    }
}
