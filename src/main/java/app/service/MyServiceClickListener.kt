/*
 * Handles clicks on the service-setting screen, with the action code fixed at construction
 * choosing what a click does. Code 0 goes back, 1 logs an event and sets the activity's setting
 * state to true, and 2 saves the order shown in the adapter. Any other code logs a cancel and then
 * either asks the presenter to check the order or goes back.
 */
package app.service

import android.view.View
import app.bill.ConsumerDelegate
import app.event.ResourceUtils
import app.rx.ResultDispatcher
import app.util.callback.ActionLambda
import gov.alvavo.card.activity.service.MyServiceSettingActivity
import gov.alvavo.card.api.entity.service.MyServiceInfo

class MyServiceClickListener(private val activity: MyServiceSettingActivity, private val action: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.logEvent("newservice_myservice_editing", null)
                ResourceUtils.updateSettingState(activity, true)
            }
            2 -> {
                activity.logEvent("newservice_editingservice_storage", null)
                val presenter = activity.presenter
                val items = activity.adapter.items
                val services = ArrayList<MyServiceInfo>()
                // Each service gets a rank counting down from the list size
                for (i in 0 until items.size) {
                    // With 3 items the ranks are 3, 2, 1, so the item shown first gets the highest
                    // rank and the last gets 1.
                    services.add(MyServiceInfo(items[i].id, items.size - i))
                }
                // The lists are compared element by element in order; when they match, no request
                // is sent and the screen simply closes.
                val unchanged = presenter.savedServices == services
                val settingActivity = presenter.view
                if (unchanged) {
                    settingActivity.finish()
                } else {
                    settingActivity.showLoading()
                    // Results are observed on the main thread because both the success and error
                    // handlers work on the activity's views.
                    presenter.apiService.updateMyServices(services)
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ResultDispatcher(25, presenter), ActionLambda(errors.ErrorHandlers.forView(settingActivity), 12))
                }
            }
            else -> {
                activity.logEvent("newservice_editingservice_cancel", null)
                // While locationChecked is false, the presenter compares the adapter's current
                // items before any leaving happens; once it is true, the click just goes back.
                if (!activity.locationChecked) {
                    activity.presenter.checkOrderChanged(activity.adapter.items)
                } else {
                    activity.onBackPressed()
                }
            }
        }
    }
}
