/*
 * Presenter for the screen that binds or removes a mobile barcode vehicle number through
 * MobileBarcodeLiveData and reports the results on the view. A bind shows loading, then passes the
 * content to bind with a success lambda and a default error handler. A removal first asks for
 * confirmation. onCreate registers a UserDataObserver so that live data changes reach the
 * presenter.
 */
package gov.alvavo.card.mvp.presenter.einvoice

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import observer.UserDataObserver
import dialog.DeactivateDialogCallbacks
import livedata.MobileBarcodeLiveData
import vg.SettingMobileVehicleNoPresenterContract
import vg.SettingMobileVehicleNoView

class SettingMobileVehicleNoPresenter(
        val view: SettingMobileVehicleNoView,
        private val mobileBarcodeLiveData: MobileBarcodeLiveData
) : BasePresenter(), SettingMobileVehicleNoPresenterContract {


    override fun bindMobileVNo(content: String) {
        view.showLoading()
        mobileBarcodeLiveData.bind(
                content,
                {
                    view.hideLoading()
                    // The third argument, -2, is passed unchanged. The dialog's callback finishes
                    // the screen, so only a successful bind closes it.
                    view.showMessageDialog(
                            view.getString(R.string.vehicle_no_bind_success),
                            view.getString(R.string.vehicle_no_bind_success_content),
                            -2) {
                        view.finish()
                    }
                },
                // a bind error hides loading and shows the error; the screen stays for another try
                defaultErrorHandle(view) {}
        )
    }

    override fun onRemoveBtnClick() {
        // Nothing is removed until the user confirms. Loading is shown only in the confirm branch,
        // and RemoveVehicleNoConfirmHandler hides it on success. Cancel uses the shared
        // DeactivateDialogCallbacks.cancelCallback.
        view.showConfirmDialog(view.getString(R.string.remove_vehicle_no_title),
                view.getString(R.string.remove_vehicle_no_content),
                -1,
                confirmHandler = {
                    view.showLoading()
                    mobileBarcodeLiveData.remove(RemoveVehicleNoConfirmHandler(this), RemoveVehicleNoErrorHandler(this))
                },
                cancelHandler = DeactivateDialogCallbacks.cancelCallback,
                confirmText = view.getString(R.string.confirm),
                cancelText = view.getString(R.string.cancel))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Uses the view's lifecycle owner rather than the owner passed in, so the observation
        // follows the view's lifecycle.
        mobileBarcodeLiveData.observe(view.lifecycleOwner, UserDataObserver(this))
    }
}
