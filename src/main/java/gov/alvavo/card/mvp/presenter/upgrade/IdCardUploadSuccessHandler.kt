/*
 * On a successful upload it posts RegisterTrackEvent(5) on the shared bus and shows the success
 * dialog. The dialog has a check icon and an IdCardEditDialogAction built with the presenter and
 * 1.
 */
package gov.alvavo.card.mvp.presenter.upgrade

import bus.RxBus
import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.pass.R
import idcard.IdCardEditDialogAction
import track.RegisterTrackEvent

class IdCardUploadSuccessHandler(private val presenter: IdCardUpgradeDataEditPresenter) :
    Function1<AccountTokenData, Unit> {
    override fun invoke(it: AccountTokenData) {
       val bus = RxBus.Holder.instance
       val event = RegisterTrackEvent(5)
       // With no observers the tracking event is dropped, but the dialog is still shown.
       if (bus.subject.hasObservers()) {
          bus.subject.onNext(event)
       }
       presenter.view.showDialog(
          presenter.view.getString(R.string.registerIDcrad_checkinformation_popuptitle),
          presenter.view.getString(R.string.ARCRegister_popupsuccesscontant),
          R.drawable.ic_check,IdCardEditDialogAction(presenter,1)
       )
    }
}
