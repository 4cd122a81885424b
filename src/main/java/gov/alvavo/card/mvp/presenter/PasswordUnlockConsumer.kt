/*
 * Takes either an error or an unlock Event for ChangePasswordPresenter, and the kind fixed at
 * construction decides which. An event starts a profile request whose subscription is added to the
 * presenter's disposables.
 */
package gov.alvavo.card.mvp.presenter

import event.Event

class PasswordUnlockConsumer(
    val presenter: ChangePasswordPresenter, val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    // kind 0 handles an error, any other kind handles an unlock event with a colon-separated payload
    override fun accept(obj: Any) {
        when (kind) {
            0 -> {
                val throwable = obj as Throwable
                throwable.printStackTrace()
                presenter.activity.hideLoading()
            }
            else -> {
                val event = obj as Event
                // Splitting "a:b" gives ["a", "b"], so fetchProfile gets "b". A payload with no
                // colon yields one element, and tempArray[1] then throws.
                val tempArray = event.payload.split(":")

                // The reply goes to PresenterCallback with mode 4 and the whole split array, and
                // failures go to ChangePasswordErrorHandler with mode 1.
                presenter.disposables.add(
                    rxstub.SingleOp(
                        presenter.userApi.fetchProfile(tempArray[1]), 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                    )
                    .subscribe(
                        PresenterCallback(presenter, 4, tempArray),
                        ChangePasswordErrorHandler(presenter, 1)
                    )
                )
            }
        }
    }
}
