/*
 * Runs when the reset request ends with a result or an error, and hides the loading of the view,
 * which must be an EditMyContactInfoActivity.
 */
package gov.alvavo.card.mvp.presenter

import agreement.ScreenLifecycleObserver
import gov.alvavo.card.activity.user.EditMyContactInfoActivity

class ResetPhoneFinishAction(val presenter: ScreenLifecycleObserver) : io.reactivex.rxjava3.functions.BiConsumer<Any?, Throwable?> {
    override fun accept(result: Any?, error: Throwable?) {
        (presenter.view as EditMyContactInfoActivity).hideLoading()
    }
}
