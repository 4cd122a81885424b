/*
 * As a SingleOnSubscribe, it queries the DAO for code records dated on or after the presenter's
 * lastDate, newest first, and emits that list once. As a Consumer, it acts on the presenter or its
 * view according to kind.
 */
package callback

import gov.alvavo.card.database.dao.MyCodeDataInfo
import gov.alvavo.card.database.dao.MyCodeDataInfoDao
import gov.alvavo.card.mvp.presenter.card.ScanCardQrCodePresenter
import gov.alvavo.pass.R
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import listeners.DialogAction

/**
 * The card scanner's callbacks, by kind: 0 a check-in changed (reload), 3 reads the check-ins of the last four weeks,
 * 1 and 2 take them in, 4 and 5 a submitted code was accepted, 6 it failed.
 */
class ConsumerFor(val presenter: ScanCardQrCodePresenter, val kind: Int) : Consumer<Any?>, SingleOnSubscribe<List<MyCodeDataInfo>> {
    override fun subscribe(emitter: SingleEmitter<List<MyCodeDataInfo>>) {
        // Emits exactly one list; when no record matches, that list is empty rather than an error.
        emitter.onSuccess(presenter.myCodeDao.queryBuilder()
            .where(MyCodeDataInfoDao.Properties.LogDate.ge(presenter.lastDate))
            .orderDesc(MyCodeDataInfoDao.Properties.LogDate).list())
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val view = presenter.view
        // Kind 3 and any unlisted kind fall through here with no action.
        when (kind) {
            0 -> presenter.loadMyCodes()
            1 -> view.hideLoading()
            // Copies the list, so later changes to scannedCodes do not touch the emitted list.
            2 -> presenter.scannedCodes = ArrayList(value as List<MyCodeDataInfo>)
            4, 5 -> {
                view.hideLoading()
                view.finishWithResult(presenter.resultBundle)
            }
            6 -> {
                view.hideLoading()
                view.stopScanning()
                view.showDialog(view.getString(R.string.error), view.getString(R.string.error_qr_code_content), DialogAction(presenter, 2))
            }
        }
    }
}
