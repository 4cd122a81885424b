/*
 * Serves the epidemic records presenter both as the Single source that reads the stored records
 * and as the consumer of its results.
 */
package actions

import gov.alvavo.card.database.dao.MyCodeDataInfo
import gov.alvavo.card.database.dao.MyCodeDataInfoDao
import gov.alvavo.card.mvp.presenter.EpidemicPreventionRecordsPresenter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Consumer

/** The records screen's callbacks, by kind: 0 a code was recorded (reload), 2 reads the records since the start date, 1 shows them. */
class RecordsCallback(private val presenter: EpidemicPreventionRecordsPresenter, private val kind: Int) : Consumer<Any?>, SingleOnSubscribe<List<MyCodeDataInfo>> {
    /**
     * Reads the records whose LogDate is on or after startDate, newest first; the query runs on
     * whichever thread subscribes.
     */
    override fun subscribe(emitter: SingleEmitter<List<MyCodeDataInfo>>) {
        emitter.onSuccess(presenter.myCodeDataInfoDao.queryBuilder()
            .where(MyCodeDataInfoDao.Properties.LogDate.ge(presenter.startDate))
            .orderDesc(MyCodeDataInfoDao.Properties.LogDate).list())
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Kind 0 ignores the value and starts a fresh load through the presenter, which comes back
        // here with the list.
        if (kind == 0) {
            presenter.loadRecords()
            return
        }
        // Every other kind expects the record list that subscribe emits, and shows it once loading
        // is hidden.
        presenter.view.hideLoading()
        presenter.view.showRecords(value as List<MyCodeDataInfo>)
    }
}
