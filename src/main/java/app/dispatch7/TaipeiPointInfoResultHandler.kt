/*
 * Handles results on the Taipei point info screen as a one-argument callback chosen by action
 * code. Action 0 takes a picked item, shows its title and loads points for its data through the
 * presenter's repository, keeping the subscription in the presenter's disposables. Any other code
 * treats the argument as an error, hides loading and shows an error dialog whose message depends
 * on the error type. Both branches return Unit.
 */
package app.dispatch7

import gov.alvavo.card.R
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity
import gov.alvavo.card.mvp.presenter.PresenterCallback
import gov.alvavo.card.service.GetDataException

import app.bill.ActionConsumer
import app.dialog.PickData
import app.dialog.handlers.DismissListener
import schedulers.SchedulerProvider
import app.view.wrapInView

class TaipeiPointInfoResultHandler(@JvmField val activity: TaipeiPointInfoActivity, @JvmField val action: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(this.action) {
            0 -> {
                val pick = p1 as PickData?;
                // A null pick is ignored, so there is no title change and no load.
                if (pick != null) {
                    val binding = this.activity.viewBinding;
                    val viewBinding = binding
                    viewBinding.titleView.text = pick.title



                    // The presenter must be non-null here, or !! throws NullPointerException.
                    val presenter = this.activity.presenter!!

                    // The picked data must be a String; it is the argument to loadPoints and is
                    // also handed to PresenterCallback.
                    val data = pick.data as String



                    presenter.view.showLoading()

                    val single = presenter.repository.loadPoints(data)

                    // Results arrive on the main thread: PresenterCallback receives the loaded
                    // points, and ActionConsumer receives errors.
                    val observed = single.observeOn(SchedulerProvider.mainThread())

                    val observer = observed.subscribe(PresenterCallback(presenter,
                        12, data), ActionConsumer(
                        presenter.view.wrapInView(),
                        9
                    ));

                    val disposables = presenter.disposables;

                    disposables.add(observer);
                }
            }
            else -> {
                val error = p1 as Throwable;
                this.activity.hideLoading();
                // For a GetDataException the message is built from the response's reason phrase,
                // status and host. For example, reason "Not Found", status 404 and host "api" give
                // "Not Found（404api）" inside full-width parentheses.
                if(error is GetDataException) {
                    val response = error.response;
                    var host: String? = response.host;
                    // A null host is replaced so that the concatenation below does not append the
                    // text "null".
                    if(host == null) {
                        host = "";
                    }
                    this.activity.showDialog(this.activity.getString(R.string.error_dialog_get_data_error_title), response.reasonPhrase + "（" + response.status + host + "）", R.drawable.ic_warning_24dp, DismissListener(17));
                } else {
                    val activity = this.activity;
                    activity.showDialog(
                        activity.getString(R.string.error_dialog_get_data_error_title),
                        this.activity.getString(R.string.error_no_data),
                        R.drawable.ic_warning_24dp,
                        DismissListener(17)
                    )
                }
            }
        }
        return Unit;
    }
}
