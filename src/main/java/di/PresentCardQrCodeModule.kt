/*
 * Wires the card QR screen. The module carries the view, and its Component builds a presenter from
 * the session's context, card service API, card manager, user-data provider and live-data manager,
 * then injects it wrapped in PresentCardQrCodeActions.
 */
package di

import app.di.MapLifecycleDelegate
import contract.PresentCardQrCodeView
import gov.alvavo.card.activity.card.PresentCardQrCodeActivity
import gov.alvavo.card.mvp.presenter.card.PresentCardQrCodePresenter
import gov.alvavo.card.mvp.presenter.card.PresentCardQrCodeActions

class PresentCardQrCodeModule(val view: PresentCardQrCodeView) {

    class Component(val session: MapLifecycleDelegate, val module: PresentCardQrCodeModule) {
        /**
         * Builds a new presenter on each call; nothing here caches it.
         */
        fun presenter(): PresentCardQrCodePresenter = PresentCardQrCodePresenter(session.context.get(), module.view,
            session.taipeiCardServiceApi(), session.taipeiCardManager(), session.userDataLiveDataProvider.get(), session.liveDataManager())

        fun inject(activity: PresentCardQrCodeActivity) {
            // Replaces whatever presenter the activity held before.
            activity.presenter = PresentCardQrCodeActions(presenter())
        }
    }
}
