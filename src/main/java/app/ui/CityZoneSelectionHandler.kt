/*
 * Reacts to a pick on the city or township picker of the address-editing screen. For a non-null
 * pick it shows the name in the matching field, shows loading and fetches zones by the item's code
 * from the presenter's repository. The fetch is wrapped with the main-thread scheduler, and the
 * subscription goes into the presenter's disposables. A null pick clears the field instead. Mode 0
 * handles city picks and also toggles the extra fields; any other mode handles township picks.
 */
package app.ui

import address.ZoneMapper
import address.ZoneResultHandler
import android.view.View
import app.agreement.ErrorConsumer
import app.binding.EditAddressInfoBinding
import errors.ErrorHandlers
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.api.entity.CityZoneData
import app.dispatch8.CallbackDispatcher
import app.dialog.PickData as PickerItem
import threads.MainThreadSchedulers

class CityZoneSelectionHandler(
    @JvmField val binding: EditAddressInfoBinding,
    @JvmField val activity: EditAddressInfoActivity,
    @JvmField val mode: Int
) : (PickerItem?) -> Unit {
    override fun invoke(item: PickerItem?) {

        if (mode == 0) {
            val views = binding
            val host = activity
            // The cast is to a nullable type, so a null item or null data yields null and goes to
            // the clear branch; data of any other type throws ClassCastException.
            val pickedData = item?.data as CityZoneData?
            val cityEditText = views.cityEditText
            if (pickedData != null) {
                cityEditText.setText(pickedData.name)

                // The extra fields apply to Taipei City only
                if (pickedData.name == "\u81fa\u5317\u5e02") {
                    // The layout and the view are always set together, both VISIBLE or both GONE,
                    // so the section appears or disappears as one.
                    views.taipeiFieldLayout.visibility = View.VISIBLE
                    views.taipeiFieldView.visibility = View.VISIBLE
                } else {
                    views.taipeiFieldLayout.visibility = View.GONE
                    views.taipeiFieldView.visibility = View.GONE
                }
                val presenter = host.presenter
                val view = presenter.view
                view.showLoading()
                // The request is keyed by the picked item's code, not by the name shown in the
                // field.
                val zones = presenter.repository.fetchZones(pickedData.code)
                val scheduler = MainThreadSchedulers.main()
                val observed = rxstub.SingleOp(zones, 0, scheduler)
                val resultHandler = ZoneResultHandler(presenter)
                // Here ZoneResultHandler maps the result and CallbackDispatcher consumes it. In the
                // township branch, ZoneMapper maps and ZoneResultHandler consumes.
                val mapped = rxstub.SingleOp(observed, 3, resultHandler)
                val onSuccess = CallbackDispatcher(3, presenter)
                val errorHandler = ErrorHandlers.create(view)
                // Failures go to an ErrorConsumer built on the view's error handler, so a failed
                // fetch never reaches the success callback.
                val observer = mapped.subscribe(onSuccess, ErrorConsumer(errorHandler, 11))
                // Keeping the subscription in the presenter's disposables lets it be disposed
                // together with the presenter's other work.
                presenter.disposables.add(observer)
            } else {
                // text may be null, and the safe call then skips the clear.
                cityEditText.text?.clear()
            }

        }
        else {
            val views = binding
            val host = activity
            val pickedData = item?.data as CityZoneData?
            val townshipEditText = views.townshipEditText
            if (pickedData != null) {
                townshipEditText.setText(pickedData.name)
                val presenter = host.presenter
                val view = presenter.view
                view.showLoading()
                val zones = presenter.repository.fetchZones(pickedData.code)
                val scheduler = MainThreadSchedulers.main()
                val observed = rxstub.SingleOp(zones, 0, scheduler)
                val mapper = ZoneMapper(presenter)
                val mapped = rxstub.SingleOp(observed, 3, mapper)
                val resultHandler = ZoneResultHandler(presenter)
                val errorHandler = ErrorHandlers.create(view)
                val observer = mapped.subscribe(resultHandler, ErrorConsumer(errorHandler, 11))
                presenter.disposables.add(observer)
            } else {
                townshipEditText.text?.clear()
            }

        }

    }
}
